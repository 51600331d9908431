// Stand-in server (see stubs/server.js): the home screen (markets with their results, the account's
// wallet, slider images, a one-time message) and the notifications; the operator adds a market.
'use strict';
const crypto = require('crypto');
const fs = require('fs');
const path = require('path');
const { settings, store, accountOf, addMarket, takesBets, today, Reply } = require('../store');

const settingsHash = () => crypto.createHash('sha1').update(JSON.stringify(settings)).digest('hex');

// The notifications sent to every user, newest last; an account has seen the first `seen` of them.
const notifications = [
  { title: 'Welcome', message: 'Results are declared at each market\'s open and close time.', date: today() },
  { title: 'Starline', message: 'Starline markets run every hour.', date: today() },
];
// The message shown once on home, and the slider's images (served below).
const message = { id: '1', image_msg: '', text_msg: 'Bets close at each session\'s time.' };
const slides = ['1.png'];

/** An admin's pending chats: the support conversations whose last message is the user's (routes/support.js). */
const pending = (account) => (account.is_admin === 1 ? (store.conversations || []).filter((conversation) => !conversation.seen).length : 0);

/** A result "123-45-678" split as the open side "123-4" and the close side "5-678". */
const sides = (result) => {
  const [open = '***', jodi = '**', close = '***'] = result.split('-');
  return { open_result: `${open}-${jodi[0]}`, close_result: `${jodi[1] || '*'}-${close}` };
};

module.exports = {
  // The settings come only when the app's `hash` is not the current one, with that hash as one more
  // setting (the app keeps each pair under its key, then reloads home).
  home(p, req) {
    const account = accountOf(p);
    const hash = settingsHash();
    const answer = { success: true, auth: true, hash, is_admin: account.is_admin, wallet: String(account.wallet),
      bet_active: '1', pending_message: pending(account),
      result: store.markets.map((market) => ({ market: market.name, open_time: market.open_time, close_time: market.close_time,
        result: market.result, is_open: takesBets(market, 'open') ? '1' : '0', is_close: takesBets(market, 'close') ? '1' : '0',
        ...sides(market.result) })),
      images: slides.map((name) => ({ image: `http://${req.headers.host}/slides/${name}`, data: '' })),
      msgs: message, new_notification: (account.seen || 0) < notifications.length ? '1' : '0' };
    if (p.hash !== hash) {
      answer.data = Object.entries({ ...settings, setting_hash: hash }).map(([key, value]) => ({ data_key: key, data: value }));
    }
    return answer;
  },
  // Newest first; reading them clears the account's new-notification dot.
  notifications(p) {
    const account = accountOf(p);
    account.seen = notifications.length;
    return { success: true, data: notifications.slice().reverse() };
  },
  'slides/'(p) {
    if (!slides.includes(p.rest)) return new Reply('Not found', 'text/plain', 404);
    return new Reply(fs.readFileSync(path.join(__dirname, '../../src/main/res/drawable/home_bg.png')), 'image/png');
  },
  // The operator opens a market: {name, open_in, close_in (hours from now), result}.
  'admin/market'(p) {
    const market = addMarket(p.name, Number(p.open_in), Number(p.close_in), p.result || '***-**-***');
    return { success: true, market: market.name };
  },
};
