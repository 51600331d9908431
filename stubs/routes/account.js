// Stand-in server (see stubs/server.js): accounts.
'use strict';
const { createAccount, loginAnswer } = require('../store');

module.exports = {
  // A new account from the signup form.
  signup(p) {
    return loginAnswer(createAccount(p));
  },
};
