// Stand-in server (see stubs/server.js): the account's bids with their outcome once a result is
// declared, the declared results, and the how-to videos (each served as one placeholder video).
'use strict';
const fs = require('fs');
const path = require('path');
const { store, accountOf, refuse, today, Reply } = require('../store');

// A second of a plain navy colour, made once with Debian's ffmpeg (lavfi color source, libx264).
const placeholderVideo = fs.readFileSync(path.join(__dirname, '..', 'media', 'placeholder.mp4'));

const slotOf = (bid) => (store.slots || []).find((slot) => slot.market === bid.market && slot.time === bid.timing);
/** "main" for a main market's bid, else the slot's: "jackpot" or "starline". */
const typeOf = (bid) => (store.markets.some((market) => market.name === bid.market) ? 'main' : slotOf(bid) && slotOf(bid).jackpot ? 'jackpot' : 'starline');

/** The game filter key of a game name: single, jodi, singlepatti, doublepatti, triplepatti, or the name. */
function gameKey(game) {
  const name = String(game).toLowerCase().replace(/[^a-z]/g, '');
  for (const kind of ['single', 'double', 'triple']) if (/patti|pana|panna/.test(name) && name.startsWith(kind)) return kind + 'patti';
  if (name.includes('jodi')) return 'jodi';
  return name.startsWith('single') ? 'single' : name;
}

/**
 * What a bid's number is matched against: "ABC-DE-FGH" for a main market (open pana, jodi, close
 * pana), "ABC-D" for a starline slot, "DE" for a jackpot slot; null while that part is undeclared.
 */
function drawn(bid) {
  const slot = slotOf(bid);
  const result = slot ? (slot.at <= new Date() && store.slotResult ? store.slotResult(slot) : '') : (store.markets.find((market) => market.name === bid.market) || {}).result || '';
  const close = String(bid.session).toLowerCase() === 'close';
  const key = gameKey(bid.game), [pana, digits = '', closePana = ''] = result.split('-');
  let part;
  if (slot && slot.jackpot) part = result;
  else if (key === 'single') part = slot ? digits : digits[close ? 1 : 0];
  else if (key === 'jodi') part = digits.length === 2 ? digits : '';
  else if (key.endsWith('patti')) part = close ? closePana : pana;
  return part && !part.includes('*') ? part : null;
}

const outcome = (bid) => { const part = drawn(bid); return part === null ? 'pending' : part === bid.number ? 'win' : 'loss'; };

module.exports = {
  // A page of ten of the account's bids of a type (main, starline, jackpot, "" for all), newest first,
  // narrowed to winning bids (filter "win"), to games and to markets; and the markets of all its bids.
  'bid-history'(p) {
    const account = accountOf(p);
    const games = (p.games || '').split(',').filter(Boolean), markets = (p.markets || '').split(',').filter(Boolean);
    const own = store.bids.filter((bid) => bid.mobile === account.mobile && (!p.type || typeOf(bid) === p.type)).reverse();
    const shown = own.filter((bid) => (p.filter !== 'win' || outcome(bid) === 'win') && (!games.length || games.includes(gameKey(bid.game)))
      && (!markets.length || markets.includes(bid.market)));
    const page = Number(p.page || 0);
    return { success: true, markets: [...new Set(own.map((bid) => bid.market))],
      data: shown.slice(page * 10, page * 10 + 10).map((bid) => ({ id: bid.id, market: bid.market, game: gameKey(bid.game), number: bid.number,
        amount: bid.amount, date: bid.date, session: bid.timing || bid.session, status: outcome(bid), result: drawn(bid) || '' })) };
  },
  // The declared results of a type: the main markets', or the starline or jackpot slots' that have passed.
  results(p) {
    accountOf(p);
    if ((p.type || 'main') === 'main') {
      return { success: true, data: store.markets.filter((market) => !market.result.startsWith('*'))
        .map((market) => ({ remark: market.name, amount: market.result, date: today() })) };
    }
    const slots = (store.slots || []).filter((slot) => slot.jackpot === (p.type === 'jackpot') && slot.at <= new Date());
    return { success: true, data: slots.map((slot) => ({ remark: `${slot.market} ${slot.time}`, amount: store.slotResult(slot), date: today() })) };
  },
  // The account's bids, newest first.
  played(p) {
    const account = accountOf(p);
    return { success: true, data: store.bids.filter((bid) => bid.mobile === account.mobile).reverse()
      .map((bid) => ({ remark: `${bid.market} - ${bid.game} (${bid.number}) : ${outcome(bid)}`, amount: String(bid.amount), date: bid.date })) };
  },
  // The how-to videos of a language.
  videos(p, req) {
    accountOf(p);
    const lang = p.lang || 'english';
    return { success: true, data: ['How to play', 'How to deposit'].map((title, i) => ({ title: `${title} (${lang})`,
      url: `http://${req.headers.host}/media/${lang}-${i + 1}.mp4` })) };
  },
  // A listed video ("<lang>-N.mp4"): the placeholder.
  'media/'(p) {
    return /^[a-z]+-[12]\.mp4$/.test(p.rest) ? new Reply(placeholderVideo, 'video/mp4') : new Reply('Not found', 'text/plain', 404);
  },
  // The operator declares a main market's result ("ABC-DE-FGH", "*" where not yet drawn).
  'admin/declare'(p) {
    const market = store.markets.find((each) => each.name === p.market) || refuse('Unknown market');
    market.result = p.result;
    return { success: true };
  },
};
