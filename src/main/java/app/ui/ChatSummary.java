package app.ui;

/**
 * One conversation of the support chat lists: the user's mobile (gameType) and name (number), the chat's id
 * (market), its last message (amount), whether that is unseen (enabled) and its time (timing). Only amount
 * and enabled can change after construction.
 */
public final class ChatSummary {
    public final String gameType;
    public final String number;
    public final String market;
    public String amount;
    public boolean enabled;
    public final String timing;
    
    public ChatSummary(String gameType, String number, String market, String amount, Boolean enabled, String timing) {
        this.gameType = gameType;
        this.number = number;
        this.market = market;
        // A null Boolean here throws on unboxing, so callers must pass a value.
        this.enabled = enabled;
        // Strings are stored exactly as passed, nulls included. Nothing here checks or trims them
        // before later comparisons read them.
        this.amount = amount;
        this.timing = timing;
    }
}
