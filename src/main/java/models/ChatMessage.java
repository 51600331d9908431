package models;

/**
 * One message of the chat system: the chat it belongs to, its sender, its text (or, for an image or voice
 * message, the path of the uploaded file such as "uploads/...") and the server's timestamp.
 */
public final class ChatMessage {
    public final int chatId;
    public final int userId;
    public final String content;
    public final String timestamp;

    /**
     * All fields are final, so a message never changes once built, whether it holds text or a file
     * path.
     */
    public ChatMessage(int chatId, int userId, String content, String timestamp) {
        this.chatId = chatId;
        this.userId = userId;
        this.content = content;
        this.timestamp = timestamp;
    }
}
