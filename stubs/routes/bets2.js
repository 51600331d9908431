// Stand-in server (see stubs/server.js): the bets that do not go through `place-bet`: the group bet
// (BettingGroup's url) and the crossing screen's jodi bet (JodiBetRequest).
'use strict';
const { settings, store, accountOf, changeWallet, refuse, takesBets, today } = require('../store');

/** Checks the bets (numbers in step with amounts) against the limits and the market's session, then keeps them. */
function placeAll(p, game, numbers, amounts, session) {
  const account = accountOf(p);
  if (!numbers.length || numbers.some((number) => !number)) refuse('Enter a number');
  const market = store.markets.find((each) => each.name === p.bazar);
  amounts.forEach((amount) => {
    if (!(amount >= Number(settings.min_single_bet_amount))) refuse(`Minimum bet amount is ${settings.min_single_bet_amount}`);
    if (amount > Number(settings.max_single_bet_amount)) refuse(`Maximum bet amount is ${settings.max_single_bet_amount}`);
  });
  if (market && !p.timing && !takesBets(market, session)) refuse('Betting is closed for this market');
  const total = amounts.reduce((sum, amount) => sum + amount, 0);
  if (p.total !== undefined && Number(p.total) !== total) refuse('The total does not match the bets');
  changeWallet(account, -total, `Bet on ${p.bazar}`, 'bet');
  numbers.forEach((number, i) => store.bids.push({ id: store.bids.length + 1, mobile: account.mobile, market: p.bazar,
    game, number, amount: amounts[i], session, timing: p.timing || '', date: today(), status: 'pending' }));
  return { success: true, message: 'Bet placed successfully', wallet: account.wallet };
}

module.exports = {
  // One number and amount for the group game chosen by its code (number, amount, bazar, total, game, types).
  'group-bet'(p) {
    if (!p.game) refuse('Select a game');
    const session = String(p.types || '').toLowerCase() === 'close' ? 'close' : 'open';
    return placeAll(p, p.game, [String(p.number || '')], [Number(p.amount)], session);
  },
  // The crossed jodis, comma-joined, each at `amount`; `total` is what the screen showed.
  'jodi-bet'(p) {
    const numbers = String(p.number || '').split(',').filter(Boolean);
    if (numbers.some((number) => !/^[0-9]{2}$/.test(number))) refuse('Enter a valid jodi');
    return placeAll(p, p.game || 'jodi', numbers, numbers.map(() => Number(p.amount)), 'open');
  },
};
