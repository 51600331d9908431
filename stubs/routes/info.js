// Stand-in server (see stubs/server.js): the information pages of the drawer (how to play, notice, game
// rates, charts), the profile, ideas sent to the team, and refer and earn.
'use strict';
const { store, settings, accountOf, refuse, Reply, today } = require('../store');

// The HTML pages that `content` answers, by the `onlyContent` the screen asks for.
const pages = {
  how_to_play: '<h3>How to play</h3><p>Pick a market, pick a game, type your numbers and amounts, and submit '
    + 'before the session closes. Winnings go to your wallet when the result is declared.</p>',
  notice: '<h3>Notice</h3><p>Withdrawals are paid from 10 AM to 8 PM. Minimum bet: '
    + `${settings.min_single_bet_amount} points.</p>`,
  videos: '<h3>How to play</h3><p>Pick a market, a game and your numbers, then place the bet.</p>',
};

// What a bet of 10 points wins, per game (main markets, starline, Delhi).
const rates = {
  single: '10 ka 95', jodi: '10 ka 950', singlepatti: '10 ka 1400', doublepatti: '10 ka 2800',
  triplepatti: '10 ka 7000', halfsangam: '10 ka 10000', fullsangam: '10 ka 100000',
  star: { single: '10 ka 95', singlepatti: '10 ka 1400', doublepatti: '10 ka 2800', triplepatti: '10 ka 7000' },
  delhi: { single: '10 ka 95', jodi: '10 ka 950' },
};

store.ideas = store.ideas || [];

module.exports = {
  content(p) {
    accountOf(p);
    return pages[p.onlyContent] ? { success: true, content: pages[p.onlyContent] } : refuse('Unknown content');
  },
  game_rates(p) {
    accountOf(p);
    return { success: true, ...rates };
  },
  // The profile form: name and email of the account of `mobile`.
  update_profile(p) {
    const account = store.accounts.get(p.mobile) || refuse('Unknown account');
    if (!(p.name || '').trim()) refuse('Enter your name');
    Object.assign(account, { name: p.name.trim(), email: p.email || '' });
    return { success: true, message: 'Profile updated' };
  },
  'submit-idea'(p) {
    const account = accountOf(p);
    if (!p.idea) refuse('Enter idea');
    store.ideas.push({ mobile: account.mobile, idea: p.idea, date: today() });
    return { success: true, message: 'Idea received' };
  },
  // Refer and earn: the text with the account's own code, which the screen shares.
  earn(p) {
    const account = accountOf(p);
    return { success: true, code: account.referral_code,
      data: `Share your referral code ${account.referral_code}. Friends who sign up with it get you 5% of their `
        + 'first deposit.' };
  },
  apply_referral(p) {
    const account = accountOf(p);
    const code = (p.referral_code || '').trim().toUpperCase();
    const owner = [...store.accounts.values()].find((other) => other.referral_code === code);
    if (!owner) refuse('Invalid referral code');
    if (owner === account) refuse('You cannot use your own referral code');
    if (account.referred_by) refuse('A referral code is already applied');
    account.referred_by = code;
    return { success: true, message: 'Referral code applied' };
  },
  chart_markets(p) {
    accountOf(p);
    return { success: true, markets: store.markets.map((market) => market.name) };
  },
  // One market's chart page: its declared result, as the jodi (middle pair) or the whole panel.
  chart(p) {
    const market = store.markets.find((each) => each.name === p.market);
    if (!market) return new Reply('<p>No such market</p>', 'text/html', 404);
    const shown = p.type === 'panel' ? market.result : market.result.split('-')[1];
    return new Reply(`<html><body><h3>${market.name} ${p.type === 'panel' ? 'Panel' : 'Jodi'} Chart</h3>`
      + `<table><tr><td>${today()}</td><td>${shown}</td></tr></table></body></html>`);
  },
  // The operator's inbox of ideas sent from the app.
  'admin/ideas'() {
    return { success: true, ideas: store.ideas };
  },
};
