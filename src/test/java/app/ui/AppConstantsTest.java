/*
 * Checks two static helpers of AppConstants against the app's shared preferences file. showError
 * toasts a server error and, when the answer reports a lost session, wipes the preferences and
 * starts splash. hasBalance and getBalanceAfter read the stored "wallet" string. Each test seeds
 * the preferences itself before calling the helper.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;

import com.evveza.androidmatkaa.splash;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The shared answers to a server error, and the wallet checks the bet screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class AppConstantsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences = app.getSharedPreferences("cuevasoft", 0);

    @Test
    public void anErrorIsShownAndTheSessionKept() throws Exception {
        preferences.edit().putString("session", "token").apply();
        // An answer with "success":false and a "msg" is an ordinary refusal: its msg is toasted,
        // the session stays and no screen is started.
        AppConstants.showError(app, new JSONObject("{\"success\":false,\"msg\":\"Market closed\"}"));
        assertEquals("Market closed", ShadowToast.getTextOfLatestToast());
        assertEquals("token", preferences.getString("session", null));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aLostSessionClearsThePreferencesAndStartsAgain() throws Exception {
        preferences.edit().putString("session", "token").apply();
        // An "auth":false answer counts as a lost session: afterwards the stored session is gone
        // and splash is the next activity started.
        AppConstants.showError(app, new JSONObject("{\"auth\":false,\"error\":\"Login again\"}"));
        assertNull(preferences.getString("session", null));
        assertEquals(splash.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theWalletCoversABetUpToItsBalance() {
        preferences.edit().putString("wallet", "100").apply();
        // The check includes the balance itself, so a bet of 100 passes on a wallet of 100 and 101
        // fails.
        assertTrue(AppConstants.hasBalance(app, 100));
        assertFalse(AppConstants.hasBalance(app, 101));
        // The bet is subtracted and returned as text, so a bet over the balance gives a negative
        // string: 100 - 120 gives "-20".
        assertEquals("-20", AppConstants.getBalanceAfter(app, 120));
    }
}
