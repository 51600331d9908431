// Stand-in server (see stubs/server.js): the chat system. Its users are its own (signed in by user name,
// not the app's accounts); a user opens a chat in a category and talks in it with support (the agent,
// user id 0) over chat.php, upload.php and the web socket /ws. The operator's console routes end a chat
// and write in it as the agent.
'use strict';
const { refuse, Reply } = require('../store');

const AGENT = 0;
const chat = {
  users: new Map(), // user name -> {id, username}
  categories: [
    { id: 1, name: 'Deposit', description: 'A deposit has not reached my wallet' },
    { id: 2, name: 'Withdrawal', description: 'A question about a withdrawal' },
    { id: 3, name: 'Other', description: 'Anything else' },
  ],
  chats: [], // {id, user_id, category_id, status: active|ended, call_status, sockets}
  messages: [], // {message_id, chat_id, user_id, content, timestamp}
  uploads: new Map(), // file name -> {type, data}
};

const now = () => new Date().toISOString().replace('T', ' ').slice(0, 19);
const userOf = (id) => [...chat.users.values()].find((u) => u.id === Number(id)) || refuse('Unknown chat user');
const chatOf = (id) => chat.chats.find((c) => c.id === Number(id)) || refuse('Unknown chat');
const signedIn = (u) => ({ success: true, user_id: u.id, username: u.username });

/** Sends the event to the chat's registered sockets, except those of the user it comes from. */
function push(c, event, from) {
  for (const ws of c.sockets) if (ws.userId !== from) ws.send(JSON.stringify(event));
}

/** Keeps a message of the user (or the agent) in an open chat and pushes it to the chat's sockets. */
function say(c, userId, content) {
  if (c.status !== 'active') refuse('This chat has ended');
  const message = { message_id: chat.messages.length + 1, chat_id: c.id, user_id: userId, content, timestamp: now() };
  chat.messages.push(message);
  push(c, { type: 'new_message', ...message }, userId);
  return message;
}

const actions = {
  login(p) {
    const u = chat.users.get(p.username);
    return u ? signedIn(u) : { success: false, error: 'User not found' };
  },
  register(p) {
    if (!p.username) refuse('Username is required');
    if (chat.users.has(p.username)) refuse('Username already taken');
    const u = { id: chat.users.size + 1, username: String(p.username) };
    chat.users.set(u.username, u);
    return signedIn(u);
  },
  check_active_chat(p) {
    const u = userOf(p.user_id);
    const c = chat.chats.find((x) => x.user_id === u.id && x.status === 'active');
    return c ? { success: true, has_active_chat: true, chat_id: c.id, category_id: c.category_id } : { success: true, has_active_chat: false };
  },
  get_categories() {
    return { success: true, categories: chat.categories };
  },
  // A user has one open chat: asking again opens it; a new one asks for the category's text first.
  create(p) {
    const u = userOf(p.user_id);
    const category = chat.categories.find((x) => x.id === Number(p.category_id)) || refuse('Unknown category');
    const open = chat.chats.find((x) => x.user_id === u.id && x.status === 'active');
    if (open) return { success: true, chat_id: open.id, needs_category_info: false };
    const c = { id: chat.chats.length + 1, user_id: u.id, category_id: category.id, status: 'active', call_status: '', sockets: new Set() };
    chat.chats.push(c);
    return { success: true, chat_id: c.id, needs_category_info: true };
  },
  send(p) {
    const content = String(p.message || '').trim();
    try {
      const c = chatOf(p.chat_id), u = userOf(p.user_id);
      if (c.user_id !== u.id) refuse('Not your chat');
      if (!content) refuse('Message is empty');
      return { success: true, ...say(c, u.id, content) };
    } catch (e) {
      e.extra = { content }; // the app reads content before success
      throw e;
    }
  },
  get_messages(p) {
    const c = chatOf(p.chat_id);
    return { success: true, status: c.status, messages: chat.messages.filter((m) => m.chat_id === c.id) };
  },
};

/** The fields of a multipart/form-data body: text, or {filename, type, data} for a file. */
function formData(req, body) {
  const boundary = /boundary=(?:"([^"]+)"|([^;]+))/.exec(req.headers['content-type'] || '') || refuse('Not a multipart body');
  const sep = Buffer.from('--' + (boundary[1] || boundary[2]));
  const fields = {};
  for (let at = body.indexOf(sep), next; at >= 0 && (next = body.indexOf(sep, at + sep.length)) >= 0; at = next) {
    const part = body.subarray(at + sep.length + 2, next - 2), split = part.indexOf('\r\n\r\n');
    const head = part.subarray(0, split).toString(), data = part.subarray(split + 4);
    const name = /name="([^"]*)"/.exec(head), file = /filename="([^"]*)"/.exec(head), type = /content-type:\s*(\S+)/i.exec(head);
    if (name) fields[name[1]] = file ? { filename: file[1], type: type ? type[1] : 'application/octet-stream', data } : data.toString();
  }
  return fields;
}

module.exports = {
  'chat.php'(p) {
    return (actions[p.action] || refuse('Unknown action'))(p);
  },
  // An image or voice message: the file is kept under uploads/ and the message's content is its path.
  'upload.php'(p, req, body) {
    const f = formData(req, body);
    const c = chatOf(f.chat_id), u = userOf(f.user_id);
    if (c.user_id !== u.id) refuse('Not your chat');
    if (!f.file || !f.file.data || !f.file.data.length) refuse('No file');
    const name = `${chat.uploads.size + 1}_${f.file.filename.replace(/[^\w.-]/g, '') || 'file'}`;
    chat.uploads.set(name, { type: f.file.type, data: f.file.data });
    return { success: true, ...say(c, u.id, 'uploads/' + name) };
  },
  'uploads/'(p) {
    const file = chat.uploads.get(p.rest);
    return file ? new Reply(file.data, file.type) : new Reply('Not found', 'text/plain', 404);
  },

  // The operator's console: read a chat, write in it as the agent, end it.
  'admin/chat'(p) {
    const { sockets, ...c } = chatOf(p.chat_id);
    return { success: true, chat: { ...c, sockets: sockets.size }, messages: chat.messages.filter((m) => m.chat_id === c.id) };
  },
  'admin/chat-send'(p) {
    return { success: true, ...say(chatOf(p.chat_id), AGENT, String(p.message || '')) };
  },
  'admin/chat-end'(p) {
    const c = chatOf(p.chat_id);
    c.status = 'ended';
    push(c, { type: 'chat_ended', chat_id: c.id, content: p.message || 'Support has ended this chat' });
    return { success: true };
  },

  sockets: {
    // In: register {chat_id, user_id?}; call_status {chat_id, user_id, status}, passed on to the chat's
    // other sockets. Out: new_message, chat_ended, call_status.
    ws(ws) {
      ws.on('message', (text) => {
        let m, c;
        try {
          m = JSON.parse(text);
          c = chatOf(m.chat_id);
        } catch (e) {
          return;
        }
        if (m.type === 'register') {
          ws.userId = m.user_id === undefined ? null : Number(m.user_id);
          c.sockets.add(ws);
          ws.on('close', () => c.sockets.delete(ws));
        } else if (m.type === 'call_status') {
          c.call_status = String(m.status);
          for (const other of c.sockets) if (other !== ws) other.send(JSON.stringify({ ...m, content: '' }));
        }
      });
    },
  },
};
