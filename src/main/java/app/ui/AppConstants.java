package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.evveza.androidmatkaa.splash;

import org.json.JSONObject;

/**
 * The app's server address, preference names and bet limits, and the helpers that show a server's
 * error answer and read the wallet balance kept in the "cuevasoft" preferences.
 */
public final class AppConstants {
    /** The server; a setting (system property "app.server") that points at this machine by default. */
    public static final String BASE_URL = System.getProperty("app.server", "http://127.0.0.1:8555/");
    /**
     * Opened with mode 0 (private) everywhere in this class.
     */
    public static final String PREFS_NAME = "cuevasoft";
    public static final String DEFAULT_VALUE = "", DEFAULT_SHARE_LINK = BASE_URL;
    /** Bet limits used until the server's settings give "min_single_bet_amount" and "max_single_bet_amount". */
    public static final int DEFAULT_MIN_BET = 10, DEFAULT_MAX_BET = 10000;

    private AppConstants() {
    }

    /**
     * Shows the server's "error", "msg" or "message" text. An answer with "auth" false or the error
     * "Session expired" ends the session: the preferences are cleared and the app starts again.
     */
    public static void showError(Context context, JSONObject json) {
        // "error" wins over "msg", which wins over "message". For example,
        // {"msg":"A","message":"B"} shows "A". A present but empty "error" shows an empty toast.
        String text = json.optString("error", json.optString("msg", json.optString("message", "Something went wrong")));
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        // A missing "auth" counts as true. Only an explicit false, or exactly the text "Session
        // expired", ends the session.
        if (!json.optBoolean("auth", true) || text.equals("Session expired")) {
            // This wipes every key in this preferences file, the wallet and the flags included.
            context.getSharedPreferences(PREFS_NAME, 0).edit().clear().apply();
            // CLEAR_TASK drops every screen of the task, so Back cannot return to a screen of the
            // ended session.
            context.startActivity(new Intent(context, splash.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }

    /** The wallet balance the server last sent, as the whole number it is kept as. */
    public static int wallet(Context context) {
        // A missing wallet reads as 0. A stored value that is not a whole number, such as
        // "100.50", makes parseInt throw NumberFormatException.
        return Integer.parseInt(context.getSharedPreferences(PREFS_NAME, 0).getString("wallet", "0"));
    }

    public static boolean hasBalance(Context context, int amount) {
        // An equal balance is enough: a wallet of 100 allows a bet of 100.
        return wallet(context) >= amount;
    }

    public static String getWalletText(Context context) {
        return String.valueOf(wallet(context));
    }

    public static String getBalanceAfter(Context context, int amount) {
        // This can go negative: a wallet of 50 and an amount of 80 give "-30".
        return String.valueOf(wallet(context) - amount);
    }

    /** The support contact link from the server's settings. */
    public static String getContactUrl(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, 0);
        // Without a stored "contact_url", the server address is returned.
        return preferences.getString("contact_url", BASE_URL);
    }
}
