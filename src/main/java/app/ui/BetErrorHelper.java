package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

/**
 * Tells the user a bet amount is out of bounds: every bet screen calls one of these when an
 * amount (or the total) is empty, below "min_single_bet_amount" or above
 * "max_single_bet_amount" (the server's settings in "cuevasoft", AppConstants' limits until then).
 * The instance form only travels with PlaceBetClickListener.
 */
public final class BetErrorHelper {
    /**
     * The four entry points differ only in name. All of them show the same min-to-max message.
     */
    public static void showAmountError(Context context) {
        showLimits(context);
    }

    public static void showInvalidAmount(Context context) {
        showLimits(context);
    }

    public static void showError(Context context) {
        showLimits(context);
    }

    public static void showBetError(Context context) {
        showLimits(context);
    }

    private static void showLimits(Context context) {
        // Limits are read on each call, so a value saved later is used by the next error. Stored
        // text is shown unchanged.
        SharedPreferences preferences = context.getSharedPreferences("cuevasoft", 0);
        String min = preferences.getString("min_single_bet_amount", String.valueOf(AppConstants.DEFAULT_MIN_BET));
        String max = preferences.getString("max_single_bet_amount", String.valueOf(AppConstants.DEFAULT_MAX_BET));
        Toast.makeText(context, "Enter amount between " + min + " and " + max, Toast.LENGTH_SHORT).show();
    }
}
