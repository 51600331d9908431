// Stand-in for the app's server (the real one can't be had here): a plain HTTP process on localhost
// that answers the endpoints the app calls from an in-memory store, computing each answer from the
// request. Start: node stubs/server.js [port] (default 8555, or $PORT).
'use strict';
const http = require('http');
const crypto = require('crypto');

// The app settings the splash screen keeps in its "cuevasoft" preferences.
const settings = {
  min_single_bet_amount: '10',
  max_single_bet_amount: '10000',
  share_link: 'http://127.0.0.1/download',
  telegram_group: '0',
  contact_url: 'http://127.0.0.1/contact',
  signup_otp: '0',
  gateway_window: 'within_app',
  deposit_video_link: '',
  direct_phonepe_id: 'apna555@upi',
  direct_gpay_id: 'apna555@upi',
  direct_paytm_id: 'apna555@upi',
};
const settingsHash = () => crypto.createHash('sha1').update(JSON.stringify(settings)).digest('hex');

const routes = {
  // Splash: the settings, sent only when the client's hash differs from the current one.
  settings(p) {
    const hash = settingsHash();
    const data = p.hash === hash ? [] : Object.entries(settings).map(([k, v]) => ({ data_key: k, data: v }));
    return { success: true, hash, data };
  },
};

function params(req, body) {
  const type = req.headers['content-type'] || '';
  if (type.includes('application/json')) return body ? JSON.parse(body) : {};
  return Object.fromEntries(new URLSearchParams(body));
}

const server = http.createServer((req, res) => {
  let body = '';
  req.on('data', (c) => { body += c; });
  req.on('end', () => {
    const path = new URL(req.url, 'http://x').pathname.replace(/^\/+/, '');
    const route = routes[path];
    let status = 200, answer;
    try {
      answer = route ? route(params(req, body), req) : (status = 404, { success: false, error: 'Not found' });
    } catch (e) {
      status = 400; answer = { success: false, error: e.message };
    }
    res.writeHead(status, { 'Content-Type': 'application/json' });
    res.end(JSON.stringify(answer));
  });
});

module.exports = { routes, settings, server };
if (require.main === module) {
  const port = Number(process.argv[2] || process.env.PORT || 8555);
  server.listen(port, '127.0.0.1', () => console.log(`stand-in server on http://127.0.0.1:${port}/`));
}
