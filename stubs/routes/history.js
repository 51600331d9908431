// Stand-in server (see stubs/server.js): the account's bids with their outcome once a result is
// declared, the declared results, and the how-to videos (each served as one placeholder video).
'use strict';
const fs = require('fs');
const path = require('path');
const { store, accountOf, refuse, today, Reply } = require('../store');

// A second of a plain navy colour, made once with Debian's ffmpeg (lavfi color source, libx264).
const placeholderVideo = fs.readFileSync(path.join(__dirname, '..', 'media', 'placeholder.mp4'));

const slotOf = (bid) => (store.slots || []).find((s) => s.market === bid.market && s.time === bid.timing);
/** "main" for a main market's bid, else the slot's: "jackpot" or "starline". */
const typeOf = (bid) => (store.markets.some((m) => m.name === bid.market) ? 'main' : slotOf(bid) && slotOf(bid).jackpot ? 'jackpot' : 'starline');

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
  const result = slot ? (slot.at <= new Date() && store.slotResult ? store.slotResult(slot) : '') : (store.markets.find((m) => m.name === bid.market) || {}).result || '';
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
    const own = store.bids.filter((b) => b.mobile === account.mobile && (!p.type || typeOf(b) === p.type)).reverse();
    const shown = own.filter((b) => (p.filter !== 'win' || outcome(b) === 'win') && (!games.length || games.includes(gameKey(b.game)))
      && (!markets.length || markets.includes(b.market)));
    const page = Number(p.page || 0);
    return { success: true, markets: [...new Set(own.map((b) => b.market))],
      data: shown.slice(page * 10, page * 10 + 10).map((b) => ({ id: b.id, market: b.market, game: gameKey(b.game), number: b.number,
        amount: b.amount, date: b.date, session: b.timing || b.session, status: outcome(b), result: drawn(b) || '' })) };
  },
  // The declared results of a type: the main markets', or the starline or jackpot slots' that have passed.
  results(p) {
    accountOf(p);
    if ((p.type || 'main') === 'main') {
      return { success: true, data: store.markets.filter((m) => !m.result.startsWith('*'))
        .map((m) => ({ remark: m.name, amount: m.result, date: today() })) };
    }
    const slots = (store.slots || []).filter((s) => s.jackpot === (p.type === 'jackpot') && s.at <= new Date());
    return { success: true, data: slots.map((s) => ({ remark: `${s.market} ${s.time}`, amount: store.slotResult(s), date: today() })) };
  },
  // The account's bids, newest first.
  played(p) {
    const account = accountOf(p);
    return { success: true, data: store.bids.filter((b) => b.mobile === account.mobile).reverse()
      .map((b) => ({ remark: `${b.market} - ${b.game} (${b.number}) : ${outcome(b)}`, amount: String(b.amount), date: b.date })) };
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
    const market = store.markets.find((m) => m.name === p.market) || refuse('Unknown market');
    market.result = p.result;
    return { success: true };
  },
};
