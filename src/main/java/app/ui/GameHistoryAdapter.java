/*
 * Adds bid details to HistoryAdapter. Markets serve as the base remarks, so the base class still
 * counts and binds rows, while remarkAt builds the full text and matches filters by game name.
 */
package app.ui;

import java.util.ArrayList;

/**
 * GameHistory's bids: each row reads "market - game (number) session : status result" with its
 * amount and date. The nine lists are parallel; {@link #filters} holds the game names to show.
 */
public final class GameHistoryAdapter extends HistoryAdapter {
    public final ArrayList<String> markets;
    public final ArrayList<String> games;
    public final ArrayList<String> numbers;
    public final ArrayList<String> sessions;
    public final ArrayList<String> statuses;
    public final ArrayList<String> results;
    public final ArrayList<String> bidIds;

    public GameHistoryAdapter(ArrayList<String> markets, ArrayList<String> games, ArrayList<String> numbers, ArrayList<String> amounts, ArrayList<String> dates, ArrayList<String> sessions, ArrayList<String> statuses, ArrayList<String> results, ArrayList<String> bidIds) {
        // The base class counts entries by dates.size(), so the dates list sets how many bids can
        // show.
        super(markets, amounts, dates);
        this.markets = markets;
        this.games = games;
        this.numbers = numbers;
        this.sessions = sessions;
        this.statuses = statuses;
        this.results = results;
        this.bidIds = bidIds;
    }

    @Override
    protected String remarkAt(int entry) {
        // An empty session or result is left out along with its space: "Kalyan", "Single", "5",
        // session "", "Pending", result "" gives "Kalyan - Single (5) : Pending".
        String session = sessions.get(entry).isEmpty() ? "" : " " + sessions.get(entry);
        String result = results.get(entry).isEmpty() ? "" : " " + results.get(entry);
        return markets.get(entry) + " - " + games.get(entry) + " (" + numbers.get(entry) + ")" + session + " : " + statuses.get(entry) + result;
    }

    @Override
    protected boolean matches(int entry) {
        // Filters by game name, not by market as the base remarks would; an empty or null filter
        // shows every bid.
        return filters == null || filters.isEmpty() || filters.contains(games.get(entry));
    }
}
