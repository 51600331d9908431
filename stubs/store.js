// Stand-in server's in-memory store (part of stubs/server.js, the stand-in for the app's server):
// accounts with their sessions and wallets, every wallet change as an entry, the markets and the bids.
'use strict';
const crypto = require('crypto');

// The app settings the splash screen keeps in its "cuevasoft" preferences.
const settings = {
  min_single_bet_amount: '10',
  max_single_bet_amount: '10000',
  share_link: 'http://127.0.0.1/download',
  telegram_group: `http://127.0.0.1:${process.argv[2] || process.env.PORT || 8555}/`,
  contact_url: 'http://127.0.0.1/contact',
  signup_otp: '0',
  gateway_window: 'within_app',
  deposit_video_link: '',
  direct_phonepe_id: 'payee@upi',
  direct_gpay_id: 'payee@upi',
  direct_paytm_id: 'payee@upi',
};

const store = { accounts: new Map(), entries: [], bids: [], markets: [] };

/** A time of day `hours` from now, as the app shows it ("hh:mm AM"), with the Date behind it. */
function clock(hours) {
  const at = new Date(Date.now() + hours * 3600e3);
  const hour = at.getHours() % 12 || 12, minutes = String(at.getMinutes()).padStart(2, '0');
  return { at, text: `${String(hour).padStart(2, '0')}:${minutes} ${at.getHours() < 12 ? 'AM' : 'PM'}` };
}

/** A market whose open and close sessions take bets until their times pass. */
function addMarket(name, openIn, closeIn, result) {
  const open = clock(openIn), close = clock(closeIn);
  const market = { name, open_time: open.text, close_time: close.text, openAt: open.at, closeAt: close.at, result };
  store.markets.push(market);
  return market;
}
/** Whether the market still takes bets for the session ("open" or "close"). */
const takesBets = (market, session) => (session === 'open' ? market.openAt : market.closeAt) > new Date();

addMarket('KALYAN', 2, 4, '***-**-***');
addMarket('MILAN DAY', -1, 3, '479-0-***');
addMarket('SRIDEVI', -4, -2, '128-17-269');

const today = () => new Date().toISOString().slice(0, 10);
const token = () => crypto.randomBytes(16).toString('hex');

class Refusal extends Error {
  constructor(message, extra, status) { super(message); this.extra = extra; this.status = status; }
}
/** A reply other than JSON: a page, a file. */
class Reply {
  constructor(body, type = 'text/html', status = 200) { Object.assign(this, { body, type, status }); }
}
/** Ends a request with {success: false, error: message, ...extra}, as HTTP `status` (default 200). */
const refuse = (message, extra, status = 200) => { throw new Refusal(message, extra, status); };

/** Creates an account with an empty wallet and a session; refuses a mobile that has one. */
function createAccount({ mobile, name, password }) {
  if (!mobile || !password) refuse('Mobile and password are required');
  if (store.accounts.has(mobile)) refuse('Mobile number already registered');
  const account = { mobile, name: name || '', email: '', password, username: '', session: token(), wallet: 0,
    referral_code: 'R' + mobile.slice(-6), is_admin: 0 };
  store.accounts.set(mobile, account);
  return account;
}

/** The keys a login answer carries. */
const loginAnswer = (account) => ({ success: true, name: account.name, email: account.email, username: account.username,
  api_token: account.session, is_admin: account.is_admin });

/** The account of a request's `session`; an unknown one ends the request as an expired session. */
function accountOf(p) {
  for (const account of store.accounts.values()) if (p.session && account.session === p.session) return account;
  return refuse('Session expired', { auth: false });
}

/** Changes the wallet by `amount` (negative for a debit) and keeps the change as an entry. */
function changeWallet(account, amount, remark, type) {
  if (account.wallet + amount < 0) refuse('Insufficient balance');
  account.wallet += amount;
  const entry = { id: store.entries.length + 1, mobile: account.mobile, amount: Math.abs(amount),
    type: type || (amount < 0 ? 'debit' : 'credit'), remark, balance: account.wallet, date: today() };
  store.entries.push(entry);
  return entry;
}

module.exports = { settings, store, addMarket, takesBets, clock, today, token, Refusal, Reply, refuse, createAccount, loginAnswer, accountOf, changeWallet };
