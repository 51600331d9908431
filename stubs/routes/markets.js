// Stand-in server (see stubs/server.js): the starline and jackpot markets with their time slots, and
// bazar, the main markets' results. A slot takes bets until its time has passed; then it has a result.
'use strict';
const crypto = require('crypto');
const { store, accountOf, clock, takesBets } = require('../store');

store.slots = [];

/** Seeds a market's slots, one an hour from `from` to `to` hours from now. */
function addSlots(market, jackpot, from, to) {
  for (let hours = from; hours <= to; hours++) {
    const { at, text } = clock(hours);
    store.slots.push({ market, jackpot, time: text, at, result: '' });
  }
}
addSlots('Main Starline', false, -2, 3);
addSlots('Mini Starline', false, -1, 2);
addSlots('Main Jackpot', true, -2, 3);

/** A slot's draw once its time has passed: a jodi for the jackpot ("45"), else a pana and its digit ("137-1"). */
function resultOf(slot) {
  if (slot.at > new Date()) return slot.jackpot ? '**' : '***-*';
  if (!slot.result && slot.jackpot) slot.result = String(crypto.randomInt(100)).padStart(2, '0');
  if (!slot.result) {
    // A pana's digits go up, 0 counting as 10; its digit is the last digit of their sum.
    const digits = [0, 0, 0].map(() => crypto.randomInt(1, 11)).sort((a, b) => a - b);
    slot.result = digits.map((digit) => digit % 10).join('') + '-' + (digits.reduce((sum, digit) => sum + digit) % 10);
  }
  return slot.result;
}
store.slotResult = resultOf;

/** The market's slots as the app lists them, with the account's bids on each. */
function slotsOf(p, market) {
  const account = accountOf(p);
  const data = store.slots.filter((slot) => slot.market === market).map((slot) => ({ market: slot.market, time: slot.time,
    result: resultOf(slot), is_open: slot.at > new Date() ? '1' : '0',
    bid: String(store.bids.filter((bid) => bid.mobile === account.mobile && bid.market === market && bid.timing === slot.time).length) }));
  return { success: true, data };
}

module.exports = {
  starline_markets(p) {
    accountOf(p);
    return { success: true, markets: [...new Set(store.slots.filter((slot) => !slot.jackpot).map((slot) => slot.market))] };
  },
  starline_timings(p) {
    return slotsOf(p, p.market || 'Main Starline');
  },
  jackpot_timings(p) {
    return slotsOf(p, p.market || 'Main Jackpot');
  },
  // The main markets with their times, results ("479-0-***": open pana, jodi, close pana) and sessions.
  bazar(p) {
    accountOf(p);
    return { success: true, result: store.markets.map((market) => ({ market: market.name, result: market.result, open_time: market.open_time,
      close_time: market.close_time, is_open: takesBets(market, 'open') ? '1' : '0', is_close: takesBets(market, 'close') ? '1' : '0',
      open_result: market.result.split('-')[0], close_result: market.result.split('-')[2] })) };
  },
};
