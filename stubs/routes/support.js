// Stand-in server (see stubs/server.js): the support chat between the admin and each account, over
// HTTP (the admin's list, find or start a chat, send to all) and one web socket a conversation.
'use strict';
const { store, refuse } = require('../store');

const conversations = [];
store.conversations = conversations; // home counts an admin's unseen ones
const sockets = new Map(); // conversation id -> the open sockets of it

/** The account of the X-Session-Token header; an unknown one is refused as an expired session (HTTP 401). */
function caller(req) {
  const token = req.headers['x-session-token'];
  for (const account of store.accounts.values()) if (token && account.session === token) return account;
  return refuse('Session expired', { auth: false }, 401);
}
const admin = (req) => {
  const account = caller(req);
  return account.is_admin === 1 ? account : refuse('Not allowed', {}, 403);
};

/** The account's conversation, started when it has none. */
function conversationOf(account) {
  let chat = conversations.find((each) => each.mobile === account.mobile);
  if (!chat) conversations.push(chat = { id: String(conversations.length + 1), mobile: account.mobile, messages: [], seen: true });
  return chat;
}

const time = () => new Date().toTimeString().slice(0, 5);

/** Keeps a message in the conversation and sends it to each of its sockets. */
function post(chat, from, incoming) {
  const message = { content: incoming.content || '', is_admin: from.is_admin === 1 ? 1 : 0, formatted_time: time(),
    attachment_type: incoming.attachment_type || '', attachment_url: incoming.attachment_url || '', thumbnail: incoming.thumbnail || '',
    duration: incoming.duration || '' };
  chat.messages.push(message);
  chat.seen = message.is_admin === 1;
  for (const ws of sockets.get(chat.id) || []) ws.send(JSON.stringify(message));
}

module.exports = {
  // The admin's list: each conversation with its user and last message.
  conversations(p, req) {
    admin(req);
    return conversations.map((conversation) => {
      const user = store.accounts.get(conversation.mobile), last = conversation.messages[conversation.messages.length - 1];
      return { id: conversation.id, user: { mobile: conversation.mobile, name: user.name },
        last_message: { message: last ? last.content || last.attachment_type : '', is_seen: conversation.seen ? 1 : 0,
          last_msg_time: last ? last.formatted_time : '' } };
    });
  },
  // A chat by its id, or by an account's mobile (started when the account has none).
  'conversations/findChat/'(p, req) {
    admin(req);
    const chat = conversations.find((each) => each.id === p.rest) || (store.accounts.has(p.rest) && conversationOf(store.accounts.get(p.rest)));
    if (!chat) refuse('No such user or chat');
    return { id: chat.id, name: store.accounts.get(chat.mobile).name };
  },
  // The admin's message, kept in every conversation.
  'conversations/sendToAll'(p, req) {
    const from = admin(req);
    if (!p.message) refuse('Message is required', {}, 422);
    for (const account of store.accounts.values()) if (account.is_admin !== 1) post(conversationOf(account), from, { content: p.message });
    return { success: true, message: 'Message sent to all users' };
  },
  // The operator makes an account an admin of the support chat.
  'admin/promote'(p) {
    const account = store.accounts.get(p.mobile) || refuse('Unknown account');
    account.is_admin = 1;
    return { success: true };
  },
  sockets: {
    // ws://host/conversations/<id>/socket: the history on connect, then each message as it comes.
    'conversations/'(ws, req, rest) {
      let account, chat;
      try {
        account = caller(req);
        chat = conversations.find((each) => `${each.id}/socket` === rest);
      } catch (e) { /* refused below */ }
      if (!chat || (account.is_admin !== 1 && account.mobile !== chat.mobile)) return ws.close(4001, 'Not allowed');
      if (account.is_admin === 1) chat.seen = true;
      if (!sockets.has(chat.id)) sockets.set(chat.id, new Set());
      sockets.get(chat.id).add(ws);
      for (const message of chat.messages) ws.send(JSON.stringify(message));
      ws.on('message', (data) => {
        let incoming;
        try { incoming = JSON.parse(data); } catch (e) { incoming = { content: String(data) }; }
        if (incoming.content || incoming.attachment_url) post(chat, account, incoming);
      });
      ws.on('close', () => sockets.get(chat.id).delete(ws));
    },
  },
};
