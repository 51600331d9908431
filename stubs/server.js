// Stand-in for the app's server (the real one can't be had here): a plain HTTP process on localhost
// that answers the endpoints the app calls from an in-memory store, computing each answer from the
// request. Start: node stubs/server.js [port] (default 8555, or $PORT).
'use strict';
const fs = require('fs');
const http = require('http');
const path = require('path');
const crypto = require('crypto');
const { WebSocketServer } = require('ws');
const { Refusal, Reply, settings } = require('./store');

const settingsHash = () => crypto.createHash('sha1').update(JSON.stringify(settings)).digest('hex');

const routes = {
  // Splash: the settings, sent only when the client's hash differs from the current one.
  settings(p) {
    const hash = settingsHash();
    const data = p.hash === hash ? [] : Object.entries(settings).map(([key, value]) => ({ data_key: key, data: value }));
    return { success: true, hash, data };
  },
  // Back office: the next request to p.path gets a plain error page instead of its answer, as from a
  // server in trouble or a proxy in the way.
  'admin/page'(p) {
    const real = routes[p.path];
    routes[p.path] = () => {
      if (real) routes[p.path] = real; else delete routes[p.path];
      return new Reply('<html><body><h1>502 Bad Gateway</h1></body></html>');
    };
    return { success: true };
  },
};

// Each file of stubs/routes/ adds the endpoints of one part of the app; its `sockets` member, the web
// sockets. A key ending in "/" answers every path below it, which the handler gets as p.rest.
const sockets = {};
for (const file of fs.readdirSync(path.join(__dirname, 'routes')).sort()) {
  const { sockets: more, ...endpoints } = require(path.join(__dirname, 'routes', file));
  Object.assign(routes, endpoints);
  Object.assign(sockets, more);
}

/** The handler of a path in `table` (exact, else the longest "prefix/" key), with the rest of the path. */
function lookup(table, url) {
  const name = decodeURIComponent(new URL(url, 'http://x').pathname.replace(/^\/+/, ''));
  if (table[name]) return { handler: table[name], rest: '' };
  const key = Object.keys(table).filter((prefix) => prefix.endsWith('/') && name.startsWith(prefix)).sort((a, b) => b.length - a.length)[0];
  return key ? { handler: table[key], rest: name.slice(key.length) } : {};
}

/** The query string's parameters, then the form or JSON body's. */
function params(req, body) {
  const query = Object.fromEntries(new URL(req.url, 'http://x').searchParams);
  const type = req.headers['content-type'] || '';
  if (type.includes('application/json')) return { ...query, ...(body.length ? JSON.parse(body) : {}) };
  if (type.includes('multipart/')) return query;
  return { ...query, ...Object.fromEntries(new URLSearchParams(body.toString())) };
}

const server = http.createServer((req, res) => {
  const chunks = [];
  req.on('data', (chunk) => chunks.push(chunk));
  req.on('end', () => {
    const body = Buffer.concat(chunks);
    const { handler, rest } = lookup(routes, req.url);
    let status = 200, answer;
    try {
      answer = handler ? handler({ ...params(req, body), rest }, req, body) : (status = 404, { success: false, error: 'Not found' });
    } catch (e) {
      status = e instanceof Refusal ? e.status : 400;
      answer = { success: false, error: e.message, ...(e.extra || {}) };
    }
    if (answer instanceof Reply) {
      res.writeHead(answer.status, { 'Content-Type': answer.type });
      res.end(answer.body);
    } else {
      res.writeHead(status, { 'Content-Type': 'application/json' });
      res.end(JSON.stringify(answer));
    }
  });
});

const wss = new WebSocketServer({ noServer: true });
server.on('upgrade', (req, socket, head) => {
  const { handler, rest } = lookup(sockets, req.url);
  if (!handler) return socket.destroy();
  wss.handleUpgrade(req, socket, head, (ws) => handler(ws, req, rest));
});

module.exports = { routes, settings, server };
if (require.main === module) {
  const port = Number(process.argv[2] || process.env.PORT || 8555);
  server.listen(port, '127.0.0.1', () => console.log(`stand-in server on http://127.0.0.1:${port}/`));
}
