// Stand-in server (see stubs/server.js): accounts: the mobile check, signup, login, the username, and
// the OTPs of signup and recovery. Each OTP is made per request and printed on the console, which stands
// in for the SMS gateway.
'use strict';
const crypto = require('crypto');
const { store, settings, createAccount, loginAnswer, refuse } = require('../store');

// The last OTP sent for each "type:mobile" (type "signup" or "forgot"), with how many were sent.
const otps = new Map();
// The mobiles whose signup OTP was verified and that may now sign up.
const verified = new Set();

const find = (mobile) => store.accounts.get(mobile) || refuse('Mobile number is not registered');

/** Makes a new four-digit OTP for the mobile and prints it, as the SMS gateway would send it. */
function sendOtp(mobile, type) {
  if (!/^\d{10}$/.test(mobile || '')) refuse('Enter valid mobile number');
  if (type === 'forgot') find(mobile);
  const otp = String(crypto.randomInt(1000, 10000)), key = `${type}:${mobile}`;
  otps.set(key, { otp, sent: ((otps.get(key) || {}).sent || 0) + 1 });
  console.log(`OTP for ${mobile} (${type}): ${otp}`);
  return { success: true, message: `OTP sent to ${mobile}` };
}

/** Uses up the OTP sent to the mobile; refuses any other. */
function checkOtp(mobile, type, otp) {
  const sent = otps.get(`${type}:${mobile}`);
  if (!sent || !sent.otp || sent.otp !== otp) refuse('OTP does not match');
  sent.otp = null;
}

module.exports = {
  // Mode 1: the number has an account and logs in with its password; mode 2: a new number signs up.
  checkMobile(p) {
    return store.accounts.has(p.mobile) ? { success: false, mode: 1, error: 'Mobile number already registered' }
      : { success: true, mode: 2 };
  },
  sendOTP(p) {
    return sendOtp(p.mobile, 'signup');
  },
  resendOTP(p) {
    return sendOtp(p.mobile, p.type || 'signup');
  },
  verifyOTP(p) {
    checkOtp(p.mobile, p.type || 'signup', p.otp);
    verified.add(p.mobile);
    return { success: true };
  },
  // A new account from the signup form; with the signup_otp setting on, only after its OTP was verified.
  signup(p) {
    if (settings.signup_otp === '1' && !verified.has(p.mobile)) refuse('Verify the OTP first');
    verified.delete(p.mobile);
    return loginAnswer(createAccount(p));
  },
  // An account without a username answers username "0", so that the app asks for one.
  login(p) {
    const account = store.accounts.get(p.mobile);
    if (!account || account.password !== p.password) refuse('Wrong mobile number or password');
    return { ...loginAnswer(account), username: account.username || '0' };
  },
  register(p) {
    const account = find(p.mobile);
    if (!/^[a-zA-Z]+$/.test(p.username || '')) refuse('Username can only contain letters');
    for (const other of store.accounts.values()) if (other !== account && other.username === p.username) refuse('Username already taken');
    account.username = p.username;
    return { success: true, api_token: account.session };
  },
  // Without an OTP: sends one; with the OTP: the password becomes the one sent.
  forgotPassword(p) {
    if (!p.otp) return sendOtp(p.mobile, 'forgot');
    const account = find(p.mobile);
    if (!p.password) refuse('Enter new password');
    checkOtp(p.mobile, 'forgot', p.otp);
    account.password = p.password;
    return { success: true, message: 'Password changed' };
  },
  // The recovery OTP logs the account in again.
  verifyForgotOTP(p) {
    const account = find(p.mobile);
    checkOtp(p.mobile, 'forgot', p.otp);
    return { success: true, mobile: account.mobile, name: account.name, api_token: account.session };
  },
  // The operator's view of the SMS gateway: the last OTP sent to a mobile, and how many were sent.
  'admin/otp'(p) {
    const sent = otps.get(`${p.type || 'signup'}:${p.mobile}`) || refuse('No OTP sent');
    return { success: true, otp: sent.otp, sent: sent.sent };
  },
  // The operator changes a setting (e.g. signup_otp) that splash then reads.
  'admin/setting'(p) {
    settings[p.key] = p.value;
    return { success: true };
  },
};
