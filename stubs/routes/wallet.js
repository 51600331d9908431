// Stand-in server (see stubs/server.js): the wallet. Deposits (UPI app, a plain page standing in for the
// payment gateway, manual requests), withdrawals with their bank details, transfers between accounts,
// and the statements, all from the store's wallet entries.
'use strict';
const zlib = require('zlib');
const { settings, store, accountOf, changeWallet, refuse, today, token, Reply } = require('../store');

const MIN_DEPOSIT = 100, MIN_WITHDRAW = 500;
// Kept per account by mobile: UPI payments waiting for their reference, gateway orders, manual deposit
// requests, bank details.
const upiPayments = [], orders = [], deposits = [], bankDetails = [];

/** A positive whole amount from the form, else the request is refused. */
function amountOf(p, least) {
  const amount = Number(p.amount);
  if (!p.amount || !Number.isInteger(amount) || amount <= 0) refuse('Enter a valid amount');
  if (amount < least) refuse(`Minimum amount is ${least}`);
  return amount;
}

/** Credits a paid deposit and lists it among the account's deposits as completed. */
function credit(account, amount, how, reference) {
  const entry = changeWallet(account, amount, `Deposit by ${how}`, 'deposit');
  deposits.push({ mobile: account.mobile, amount: String(amount), transaction_id: reference, note: how, date: today(),
    status: 'Completed', image: '' });
  return entry;
}

/** The account's entries, oldest first, each with the wallet before and after it. */
function statement(account) {
  let before = 0;
  return store.entries.filter((entry) => entry.mobile === account.mobile).map((entry) => {
    const row = { ...entry, balance_before: String(before), balance_after: String(entry.balance),
      direction: entry.balance >= before ? 'credit' : 'debit' };
    before = entry.balance;
    return row;
  });
}
const byMobile = (p) => store.accounts.get(p.mobile) || (p.session ? accountOf(p) : refuse('Unknown account'));
const newestFirst = (rows) => rows.slice().reverse();

/** A gateway order for the typed amount; its page is the payment_url. */
function gateway(name) {
  return (p, req) => {
    const account = accountOf(p);
    const order = { id: token().slice(0, 12), mobile: account.mobile, amount: amountOf(p, MIN_DEPOSIT), gateway: name,
      status: 'created' };
    orders.push(order);
    return { success: true, payment_url: `http://${req.headers.host}/gateway/${order.id}` };
  };
}

const page = (title, body) => new Reply(`<!DOCTYPE html><html><head><meta name="viewport" content="width=device-width">`
  + `<title>${title}</title></head><body><h3>${title}</h3>${body}</body></html>`);
/** The page a paid or failed order ends on: its link is the address the app's web view watches. */
const outcome = (title, address) => page(title, `<a id="done" href="${address}" download>Back to the app</a>`
  + `<script>document.getElementById('done').click()</script>`);

/** The CRC-32 a PNG chunk ends with. */
function crc32(bytes) {
  let crc = ~0;
  for (const byte of bytes) {
    crc ^= byte;
    for (let bit = 0; bit < 8; bit++) crc = (crc >>> 1) ^ (0xedb88320 & -(crc & 1));
  }
  return ~crc >>> 0;
}

/** A plain placeholder picture for the manual deposit's QR: a grey square with a dark frame, as a PNG. */
function placeholderPng(size) {
  const rows = [];
  for (let y = 0; y < size; y++) {
    const row = Buffer.alloc(size + 1);
    for (let x = 0; x < size; x++) row[x + 1] = x < 8 || y < 8 || x >= size - 8 || y >= size - 8 ? 0x20 : 0xc0;
    rows.push(row);
  }
  const chunk = (type, data) => {
    const length = Buffer.alloc(4), crc = Buffer.alloc(4);
    length.writeUInt32BE(data.length);
    crc.writeUInt32BE(crc32(Buffer.concat([Buffer.from(type), data])));
    return Buffer.concat([length, Buffer.from(type), data, crc]);
  };
  const header = Buffer.alloc(13);
  header.writeUInt32BE(size, 0);
  header.writeUInt32BE(size, 4);
  header[8] = 8; // 8-bit greyscale
  return Buffer.concat([Buffer.from([0x89, 0x50, 0x4e, 0x47, 0x0d, 0x0a, 0x1a, 0x0a]), chunk('IHDR', header),
    chunk('IDAT', zlib.deflateSync(Buffer.concat(rows))), chunk('IEND', Buffer.alloc(0))]);
}

module.exports = {
  // The ways to deposit that deposit_money keeps.
  deposit_options(p) {
    accountOf(p);
    return { success: true, data: [{ name: 'phonepe', type: 'upi' }, { name: 'imbgateway', type: 'gateway' },
      { name: 'worldpay', type: 'gateway' }, { name: 'manual', type: 'manual' }] };
  },

  // A UPI app payment: the hash that pairs the app's answer (sent to `deposit`) with this amount.
  upi_hash(p) {
    const account = accountOf(p);
    const amount = Number(p.amount);
    if (!Number.isInteger(amount) || amount < MIN_DEPOSIT) return { success: false, msg: `Minimum deposit is ${MIN_DEPOSIT}` };
    const hash = token();
    upiPayments.push({ mobile: account.mobile, amount, hash, hash_key: p.hash_key, gateway: p.gateway, used: false });
    return { success: true, hash };
  },
  // The UPI app answered paid: credits the amount of the hash once.
  deposit(p) {
    const account = accountOf(p);
    const payment = upiPayments.find((each) => each.hash === p.hash && each.hash_key === p.hash_key && each.mobile === account.mobile);
    if (!payment || payment.used) return { success: false, title: 'Deposit failed', msg: 'No such payment is waiting' };
    if (!p.ref_no && !p.ref_id) return { success: false, title: 'Deposit failed', msg: 'The payment has no reference' };
    payment.used = true;
    credit(account, payment.amount, 'UPI', p.ref_no || p.ref_id);
    return { success: true, msg: 'Coins added to wallet', wallet: account.wallet };
  },

  // The two gateways' orders, and the page standing in for the gateway: pay or fail.
  imbgateway: gateway('imbgateway'),
  worldpay: gateway('worldpay'),
  'gateway/'(p) {
    const parts = p.rest.split('/'), id = parts.pop(), action = parts[0];
    const order = orders.find((each) => each.id === id);
    if (!order) return new Reply('No such order', 'text/plain', 404);
    if (action === 'pay' && order.status === 'created') {
      order.status = 'paid';
      credit(store.accounts.get(order.mobile), order.amount, order.gateway, order.id);
    } else if (action === 'fail' && order.status === 'created') {
      order.status = 'failed';
    }
    if (order.status === 'paid') return outcome('Payment successful', 'https://success.com/');
    if (order.status === 'failed') return outcome('Payment failed', 'https://failed.com/');
    return page(`Pay ${order.amount}`, `<p>Order ${order.id}</p><a id="pay" href="/gateway/pay/${order.id}">Pay</a> `
      + `<a id="fail" href="/gateway/fail/${order.id}">Cancel</a>`);
  },

  // Manual deposit: where to pay, then the user's request, kept as pending until the operator checks it.
  manual_deposit(p, req) {
    accountOf(p);
    return { success: true, data: [{ qr_image: `http://${req.headers.host}/manual_qr.png`, upi_id: settings.direct_phonepe_id,
      bank_details: '<b>Account</b> 001234567890<br><b>IFSC</b> BANK0000123<br><b>Name</b> Market Payments' }] };
  },
  'manual_qr.png'() {
    return new Reply(placeholderPng(96), 'image/png');
  },
  manual_request(p) {
    const account = accountOf(p);
    const amount = amountOf(p, MIN_DEPOSIT);
    if (!p.transaction_id) refuse('Enter the transaction id');
    deposits.push({ mobile: account.mobile, amount: String(amount), transaction_id: p.transaction_id, note: p.note || '',
      date: today(), status: 'Pending', image: p.image || '' });
    return { success: true, message: 'Deposit request sent' };
  },
  'deposit-history'(p) {
    const account = accountOf(p);
    return { success: true, data: newestFirst(deposits.filter((deposit) => deposit.mobile === account.mobile)) };
  },

  // Withdraw: the conditions and the default bank details, then the request, which lowers the wallet.
  withdraw_info(p) {
    const account = accountOf(p);
    const bank = bankDetails.find((each) => each.mobile === account.mobile && each.is_default);
    return { success: true, withdrawPopupInfo: `Minimum withdraw is <b>${MIN_WITHDRAW}</b>. Requests are paid to your `
      + 'default bank account within a day.', bank_details_available: !!bank,
    bank_details: bank ? { acno: bank.acno, name: bank.name, ifsc: bank.ifsc, bank: bank.bank } : {} };
  },
  withdraw(p) {
    const account = accountOf(p);
    const amount = amountOf(p, MIN_WITHDRAW);
    if (!p.acno || !p.ifsc) refuse('Add your bank details first');
    if (amount > account.wallet) refuse('Insufficient balance');
    const entry = changeWallet(account, -amount, `Withdraw to ${p.bank || 'bank'} ${p.acno}`, 'withdraw');
    entry.status = 'Pending';
    return { success: true, message: 'Withdraw request sent', wallet: account.wallet };
  },
  'withdraw-details'(p) {
    const account = accountOf(p);
    return { success: true, data: bankDetails.filter((details) => details.mobile === account.mobile).map((details) => ({ id: String(details.id),
      details: `${details.bank} ${details.acno} (${details.name}, ${details.ifsc})`, is_default: details.is_default ? '1' : '0' })) };
  },
  'withdraw-details-add'(p) {
    const account = accountOf(p);
    const wallet = String(account.wallet);
    for (const key of ['acno', 'name', 'ifsc', 'bank']) {
      if (!p[key]) return { success: false, msg: 'Fill in every bank detail', wallet };
    }
    const first = !bankDetails.some((details) => details.mobile === account.mobile);
    bankDetails.push({ id: bankDetails.length + 1, mobile: account.mobile, acno: p.acno, name: p.name, ifsc: p.ifsc,
      bank: p.bank, is_default: first });
    return { success: true, message: 'Bank details added', wallet };
  },
  'withdraw-details-default'(p) {
    const account = accountOf(p);
    const mine = bankDetails.filter((details) => details.mobile === account.mobile);
    const chosen = mine.find((each) => String(each.id) === p.id) || refuse('Unknown bank details');
    mine.forEach((details) => { details.is_default = details === chosen; });
    return { success: true, BANK: chosen.bank, BRANCH: chosen.ifsc };
  },

  // Coins to another account, after the sender's password and wallet are checked.
  transfer(p) {
    const account = accountOf(p);
    if (p.password !== account.password) refuse('Wrong password');
    const amount = amountOf(p, 1);
    const to = store.accounts.get(p.mobile) || refuse('No account has this mobile number');
    if (to === account) refuse('You cannot transfer to yourself');
    changeWallet(account, -amount, `Transfer to ${to.mobile}`, 'transfer');
    changeWallet(to, amount, `Transfer from ${account.mobile}`, 'transfer');
    return { success: true, message: `${amount} coins sent to ${to.mobile}`, wallet: account.wallet };
  },

  // Statements, newest first: entries of one type, every entry (with the wallet before and after), the
  // ledger, and what went between wallet and bank.
  transactions(p) {
    const account = accountOf(p);
    return { success: true, data: newestFirst(statement(account).filter((row) => row.type === (p.type || 'deposit')).map((row) => ({
      date: row.date, amount: String(row.amount), remark: row.remark, type: row.status || row.type, order_id: String(row.id) }))) };
  },
  'wallet-history'(p) {
    const account = byMobile(p);
    return { success: true, wallet: account.wallet, data: newestFirst(statement(account).map((row) => ({ date: row.date,
      amount: String(row.amount), remark: row.remark, type: row.direction, balance_before: row.balance_before,
      balance_after: row.balance_after }))) };
  },
  ledger(p) {
    return { success: true, data: newestFirst(statement(byMobile(p)).map((row) => ({ date: row.date, amount: String(row.amount),
      remark: row.remark, type: row.direction }))) };
  },
  bank_history(p) {
    const account = accountOf(p);
    return { success: true, data: newestFirst(statement(account).filter((row) => row.type === 'deposit' || row.type === 'withdraw')
      .map((row) => ({ remark: row.remark, amount: String(row.amount), date: row.date }))) };
  },
};
