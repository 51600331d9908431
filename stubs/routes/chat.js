// Stand-in server (see stubs/server.js): the chat system. Its users are its own (signed in by user name,
// not the app's accounts); a user opens a chat in a category and talks in it with support (the agent,
// user id 0) over chat.php, upload.php and the web socket /ws. The operator's console routes end a chat
// and write in it as the agent.
'use strict';
const { refuse, Reply } = require('../store');

const AGENT = 0;
const chatSystem = {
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
const userOf = (id) => [...chatSystem.users.values()].find((user) => user.id === Number(id)) || refuse('Unknown chat user');
const chatOf = (id) => chatSystem.chats.find((chat) => chat.id === Number(id)) || refuse('Unknown chat');
const signedIn = (user) => ({ success: true, user_id: user.id, username: user.username });

/** Sends the event to the chat's registered sockets, except those of the user it comes from. */
function push(chat, event, from) {
  for (const ws of chat.sockets) if (ws.userId !== from) ws.send(JSON.stringify(event));
}

/** Keeps a message of the user (or the agent) in an open chat and pushes it to the chat's sockets. */
function say(chat, userId, content) {
  if (chat.status !== 'active') refuse('This chat has ended');
  const message = { message_id: chatSystem.messages.length + 1, chat_id: chat.id, user_id: userId, content, timestamp: now() };
  chatSystem.messages.push(message);
  push(chat, { type: 'new_message', ...message }, userId);
  return message;
}

const actions = {
  login(p) {
    const user = chatSystem.users.get(p.username);
    return user ? signedIn(user) : { success: false, error: 'User not found' };
  },
  register(p) {
    if (!p.username) refuse('Username is required');
    if (chatSystem.users.has(p.username)) refuse('Username already taken');
    const user = { id: chatSystem.users.size + 1, username: String(p.username) };
    chatSystem.users.set(user.username, user);
    return signedIn(user);
  },
  check_active_chat(p) {
    const user = userOf(p.user_id);
    const chat = chatSystem.chats.find((each) => each.user_id === user.id && each.status === 'active');
    return chat ? { success: true, has_active_chat: true, chat_id: chat.id, category_id: chat.category_id } : { success: true, has_active_chat: false };
  },
  get_categories() {
    return { success: true, categories: chatSystem.categories };
  },
  // A user has one open chat: asking again opens it; a new one asks for the category's text first.
  create(p) {
    const user = userOf(p.user_id);
    const category = chatSystem.categories.find((each) => each.id === Number(p.category_id)) || refuse('Unknown category');
    const open = chatSystem.chats.find((each) => each.user_id === user.id && each.status === 'active');
    if (open) return { success: true, chat_id: open.id, needs_category_info: false };
    const chat = { id: chatSystem.chats.length + 1, user_id: user.id, category_id: category.id, status: 'active', call_status: '', sockets: new Set() };
    chatSystem.chats.push(chat);
    return { success: true, chat_id: chat.id, needs_category_info: true };
  },
  send(p) {
    const content = String(p.message || '').trim();
    try {
      const chat = chatOf(p.chat_id), user = userOf(p.user_id);
      if (chat.user_id !== user.id) refuse('Not your chat');
      if (!content) refuse('Message is empty');
      return { success: true, ...say(chat, user.id, content) };
    } catch (e) {
      e.extra = { content }; // the app reads content before success
      throw e;
    }
  },
  get_messages(p) {
    const chat = chatOf(p.chat_id);
    return { success: true, status: chat.status, messages: chatSystem.messages.filter((message) => message.chat_id === chat.id) };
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
    const form = formData(req, body);
    const chat = chatOf(form.chat_id), user = userOf(form.user_id);
    if (chat.user_id !== user.id) refuse('Not your chat');
    if (!form.file || !form.file.data || !form.file.data.length) refuse('No file');
    const name = `${chatSystem.uploads.size + 1}_${form.file.filename.replace(/[^\w.-]/g, '') || 'file'}`;
    chatSystem.uploads.set(name, { type: form.file.type, data: form.file.data });
    return { success: true, ...say(chat, user.id, 'uploads/' + name) };
  },
  'uploads/'(p) {
    const file = chatSystem.uploads.get(p.rest);
    return file ? new Reply(file.data, file.type) : new Reply('Not found', 'text/plain', 404);
  },

  // The operator's console: read a chat, write in it as the agent, end it.
  'admin/chat'(p) {
    const { sockets, ...fields } = chatOf(p.chat_id);
    return { success: true, chat: { ...fields, sockets: sockets.size },
      messages: chatSystem.messages.filter((message) => message.chat_id === fields.id) };
  },
  'admin/chat-send'(p) {
    return { success: true, ...say(chatOf(p.chat_id), AGENT, String(p.message || '')) };
  },
  'admin/chat-end'(p) {
    const chat = chatOf(p.chat_id);
    chat.status = 'ended';
    push(chat, { type: 'chat_ended', chat_id: chat.id, content: p.message || 'Support has ended this chat' });
    return { success: true };
  },

  sockets: {
    // In: register {chat_id, user_id?}; call_status {chat_id, user_id, status}, passed on to the chat's
    // other sockets. Out: new_message, chat_ended, call_status.
    ws(ws) {
      ws.on('message', (text) => {
        let event, chat;
        try {
          event = JSON.parse(text);
          chat = chatOf(event.chat_id);
        } catch (e) {
          return;
        }
        if (event.type === 'register') {
          ws.userId = event.user_id === undefined ? null : Number(event.user_id);
          chat.sockets.add(ws);
          ws.on('close', () => chat.sockets.delete(ws));
        } else if (event.type === 'call_status') {
          chat.call_status = String(event.status);
          for (const other of chat.sockets) if (other !== ws) other.send(JSON.stringify({ ...event, content: '' }));
        }
      });
    },
  },
};
