package app.ui;

/**
 * One message of the legacy support chat (ChatScreen, ChatAdapter). An attachment message has empty text
 * (or the text "file"); its type ("image", "audio" or "video") picks the row, and filePath is the
 * attachment's path under the server's base URL.
 */
public final class ChatMessage {
    public final String text;
    public final boolean fromAdmin;
    public final String filePath;
    public final String type;
    public final String time;
    public final String thumbnailPath;
    public final String duration;

    /**
     * All fields are final, so a message never changes after construction; a changed message needs
     * a new instance. Arguments are stored as passed, nulls included.
     */
    public ChatMessage(String content, boolean isAdmin, String attachmentUrl, String attachmentType, String formattedTime, String thumbnail, String duration) {
        this.text = content;
        this.fromAdmin = isAdmin;
        this.filePath = attachmentUrl;
        this.type = attachmentType;
        this.time = formattedTime;
        this.thumbnailPath = thumbnail;
        this.duration = duration;
    }
}
