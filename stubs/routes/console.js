// Stand-in server (see stubs/server.js): what the server's operator does from the back office, which the
// app never calls: credit an account, and read what the store holds for it.
'use strict';
const { store, changeWallet, refuse } = require('../store');

const find = (mobile) => store.accounts.get(mobile) || refuse('Unknown account');

module.exports = {
  'admin/credit'(p) {
    const account = find(p.mobile);
    changeWallet(account, Number(p.amount), p.remark || 'Added by admin');
    return { success: true, wallet: account.wallet };
  },
  'admin/account'(p) {
    const account = find(p.mobile);
    return { success: true, account, entries: store.entries.filter((entry) => entry.mobile === account.mobile),
      bids: store.bids.filter((bid) => bid.mobile === account.mobile) };
  },
};
