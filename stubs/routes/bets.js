// Stand-in server (see stubs/server.js): bets.
'use strict';
const { settings, store, accountOf, changeWallet, refuse, takesBets, today } = require('../store');

/**
 * The game of a bet, read from its number as the bet screens send it: BetPlaceRequest carries no
 * game, so a digit is single, two digits a jodi, a pana single/double/triple patti by its different
 * digits, "a - b" a half sangam (a pana and a digit) or a full sangam (two panas).
 */
function gameOf(number) {
  const parts = number.split(' - ');
  if (parts.length === 2) return parts.every((part) => part.length === 3) ? 'fullsangam' : 'halfsangam';
  if (number.length === 3) return ['triplepatti', 'doublepatti', 'singlepatti'][new Set(number).size - 1];
  return number.length === 2 ? 'jodi' : 'single';
}

module.exports = {
  // Bets as comma-joined lists in step (number, amount, types = the session of each); a starline bet
  // carries its slot's timing. Checks every bet, then keeps them all and lowers the wallet by the total.
  'place-bet'(p) {
    const account = accountOf(p);
    const numbers = String(p.number || '').split(','), amounts = String(p.amount || '').split(',').map(Number);
    const types = String(p.types || '').split(',');
    if (!p.number || numbers.length !== amounts.length) refuse('No bets to place');
    const market = store.markets.find((each) => each.name === p.market);
    // A starline or jackpot bet's slot takes bets until its time has passed.
    const slot = (store.slots || []).find((each) => each.market === p.market && each.time === p.timing);
    if (slot && slot.at <= new Date()) refuse('Betting is closed for this slot');
    amounts.forEach((amount, i) => {
      if (!(amount >= Number(settings.min_single_bet_amount))) refuse(`Minimum bet amount is ${settings.min_single_bet_amount}`);
      if (amount > Number(settings.max_single_bet_amount)) refuse(`Maximum bet amount is ${settings.max_single_bet_amount}`);
      const session = (types[i] || 'open').toLowerCase();
      if (market && !takesBets(market, session === 'close' ? 'close' : 'open')) refuse('Betting is closed for this market');
    });
    const total = amounts.reduce((sum, amount) => sum + amount, 0);
    changeWallet(account, -total, `Bet on ${p.market}`, 'bet');
    numbers.forEach((number, i) => store.bids.push({ id: store.bids.length + 1, mobile: account.mobile, market: p.market,
      game: p.game || gameOf(number), number, amount: amounts[i], session: types[i] || '', timing: p.timing || '', date: today(),
      status: 'pending' }));
    return { success: true, msg: 'Bet placed successfully', wallet: account.wallet };
  },
};
