/*
 * Drives the account screens end to end under Robolectric against StandIn, a server the tests set
 * up through admin calls such as admin/setting and admin/otp and read back through
 * account(mobile). A test opens a screen, types into its fields and taps submit. It then waits for
 * the started intent or a toast, because the screens' requests answer asynchronously. freshStart
 * puts the static AppLock state back to locked with no relock pending before each test. otpOff
 * turns the server's signup_otp setting off after each test. The helpers started, open and tap
 * chain screens the way a user moves between them.
 */
package com.evveza.androidmatkaa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.apna555.R;

import java.time.Duration;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import app.ui.AppLock;
import app.ui.DialogActionClickListener;

/** The account: log in, sign up with an OTP, recover, the MPIN lock, relock and log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The app's preferences file: tests clear it to act as a logged-out device, and read session,
     * name, mobile and mpin from it after each flow.
     */
    private final SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("cuevasoft", 0);

    @Before
    public void freshStart() {
        // A device has its ANDROID_ID, which signup and recovery send.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        // As a fresh start of the app: locked, no relock pending.
        AppLock.lockHandler.removeCallbacks(AppLock.relockTask);
        // AppLock's fields are static, so without this reset a test that unlocked the app would
        // leave the next test starting unlocked.
        AppLock.lockHeld = false;
        AppLock.locked = true;
    }

    @After
    public void otpOff() throws Exception {
        // Runs even when a test fails, so a test that turned signup_otp on cannot change how login
        // treats new numbers in the tests after it.
        StandIn.post("admin/setting", "key", "signup_otp", "value", "0");
    }

    /** The next screen the app started (waiting for the server's answer), as its intent. */
    private static Intent started(Class<? extends Activity> screen) throws InterruptedException {
        // peekNextStartedActivity leaves the intent queued, so the condition can be checked again
        // and again while getNextStartedActivity below still takes it off the queue.
        StandIn.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Checking the class name makes the test fail at once when the server's answer led the app
        // to a different screen.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup takes the activity through creation to resumed, so its views can be found and
        // clicked straight away.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The last OTP the stand-in's SMS gateway sent to the mobile. */
    private static String otp(String mobile, String type) throws Exception {
        // The OTP is read back from the server, not predicted, so the tests hold whatever code it
        // generates.
        return StandIn.post("admin/otp", "mobile", mobile, "type", type).getString("otp");
    }

    private static void typeOtp(CountdownHolder sheet, String otp) {
        // A four-character code goes in one character per box: a code such as 4821 is typed as 4,
        // 8, 2 and 1. A shorter string would throw in substring.
        sheet.otpDigit1.setText(otp.substring(0, 1));
        sheet.otpDigit2.setText(otp.substring(1, 2));
        sheet.otpDigit3.setText(otp.substring(2, 3));
        sheet.otpDigit4.setText(otp.substring(3));
        // Submit is looked up in the sheet's own view, because the activity holds a submit button
        // of its own with the same id.
        sheet.requireView().findViewById(R.id.submit).performClick();
    }

    private static void waitForToast(String text) throws InterruptedException {
        StandIn.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A new number on login, from splash with the server's signup_otp on, up to its OTP sheet. */
    private login newNumberAtTheOtpSheet(String mobile) throws Exception {
        // A new number reaches the OTP sheet only with the server's signup_otp set to 1; otpOff
        // sets it back to 0 after the test.
        StandIn.post("admin/setting", "key", "signup_otp", "value", "1");
        // Splash is built first, so login opens with the very intent splash started, extras
        // included.
        Robolectric.buildActivity(splash.class).setup();
        login screen = open(login.class, started(login.class));
        screen.mobileInput.setText(mobile);
        screen.findViewById(R.id.submit).performClick();
        // Mode 2 is the state in which an unknown number is asked for a name too, as the visible
        // name field below shows.
        StandIn.waitFor(() -> screen.mode == 2);
        assertEquals(View.VISIBLE, screen.nameInput.getVisibility());
        screen.nameInput.setText("Asha");
        screen.passwordInput.setText("first1");
        screen.findViewById(R.id.submit).performClick();
        // The resend text stops reading "Resend OTP" once the countdown runs, which marks the
        // first OTP as sent.
        StandIn.waitFor(() -> screen.otpSheet.resendView != null && !screen.otpSheet.resendView.getText().toString().equals("Resend OTP"));
        assertEquals(mobile, ((TextView) screen.otpSheet.requireView().findViewById(R.id.mobile)).getText().toString());
        return screen;
    }

    /** Taps the button or link once it is scrolled into sight, as a user must on the default 320x470 dp screen. */
    private static void tap(TextView view) {
        // With immediate set to true, the enclosing scroll views bring the whole view into sight;
        // idling the looper lets the scroll finish before the check.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        ShadowLooper.idleMainLooper();
        Rect seen = new Rect();
        // Its word is in sight, not cut off at the screen's bottom.
        assertTrue(view.getGlobalVisibleRect(seen) && seen.height() >= view.getLineHeight());
        view.performClick();
    }

    /** login2, opened from login's link, with login reached from splash. */
    private login2 login2FromSplash() throws Exception {
        Robolectric.buildActivity(splash.class).setup();
        // The login2 link goes through tap, so the test fails if the link lies below the visible
        // bottom of the screen.
        tap(open(login.class, started(login.class)).findViewById(R.id.login2));
        return open(login2.class, started(login2.class));
    }

    @Test
    public void newNumberSignsUpWithTheOtpThenLogsInWithItsPassword() throws Exception {
        String mobile = StandIn.newMobile();
        login screen = newNumberAtTheOtpSheet(mobile);
        // The resend waits for the countdown, then sends a new OTP.
        assertFalse(screen.otpSheet.resendView.isEnabled());
        // Idling 61 seconds of the main looper's clock runs the resend countdown to its end
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(screen.otpSheet.resendView.isEnabled());
        screen.otpSheet.resendView.performClick();
        StandIn.waitFor(() -> !screen.otpSheet.resendView.isEnabled());
        // "sent" counts the OTPs sent to this number for signup: one as the sheet opened and one
        // from the resend.
        assertEquals(2, StandIn.post("admin/otp", "mobile", mobile, "type", "signup").getInt("sent"));
        typeOtp(screen.otpSheet, otp(mobile, "signup"));
        started(SetMPin.class);
        // The session stored on the device must be the one the server issued for the new account.
        assertEquals(StandIn.account(mobile).getJSONObject("account").getString("session"), preferences.getString("session", null));
        assertEquals("Asha", preferences.getString("name", null));

        // The same number logs in again with its password.
        preferences.edit().clear().apply();
        // A fresh login screen with an empty intent, as after a logout.
        login again = open(login.class, new Intent());
        again.mobileInput.setText(mobile);
        again.findViewById(R.id.submit).performClick();
        // Mode 1 is the state for a known number: only the password is asked, so the name field
        // stays gone.
        StandIn.waitFor(() -> again.mode == 1);
        assertEquals(View.GONE, again.nameInput.getVisibility());
        again.passwordInput.setText("first1");
        again.findViewById(R.id.submit).performClick();
        started(SetMPin.class);
        assertEquals(mobile, preferences.getString("mobile", null));
        // The forgot link opens ForgotPassword.
        again.findViewById(R.id.forgot).performClick();
        started(ForgotPassword.class);
    }

    @Test
    public void wrongPasswordOrEmptyFieldShowsItsMessageAndStays() throws Exception {
        String mobile = StandIn.signUp(0);
        preferences.edit().clear().apply();
        login screen = open(login.class, new Intent());
        // With the mobile empty the check is local: the error shows on the field at once, without
        // waiting for the server.
        screen.findViewById(R.id.submit).performClick();
        assertEquals("Enter mobile number", screen.mobileInput.getError().toString());
        screen.mobileInput.setText(mobile);
        screen.findViewById(R.id.submit).performClick();
        StandIn.waitFor(() -> screen.mode == 1);
        screen.findViewById(R.id.submit).performClick();
        assertEquals("Enter password", screen.passwordInput.getError().toString());
        screen.passwordInput.setText("wrong");
        // The refusal arrives as a toast; the asserts below check that it started no screen and
        // saved no session.
        screen.findViewById(R.id.login).performClick();
        waitForToast("Wrong mobile number or password");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(preferences.getString("session", null));
    }

    @Test
    public void wrongOtpIsRefusedAndNoAccountIsMade() throws Exception {
        String mobile = StandIn.newMobile();
        login screen = newNumberAtTheOtpSheet(mobile);
        // The wrong code is chosen to differ from the real one: 1111, or 2222 when the real code
        // is 1111.
        String wrong = otp(mobile, "signup").equals("1111") ? "2222" : "1111";
        typeOtp(screen.otpSheet, wrong);
        waitForToast("OTP does not match");
        // The sheet stays open for another try, and the server holds no account for the number.
        assertTrue(screen.otpSheet.isAdded());
        assertFalse(StandIn.account(mobile).getBoolean("success"));
    }

    @Test
    public void signupScreenRegistersThroughTheOtpSheet() throws Exception {
        StandIn.post("admin/setting", "key", "signup_otp", "value", "1");
        // signup is reached as a user reaches it, splash to login to login2 to signup, each link
        // tapped while in sight.
        tap(login2FromSplash().findViewById(R.id.signup));
        signup screen = open(signup.class, started(signup.class));
        String mobile = StandIn.newMobile();
        screen.mobileInput.setText(mobile);
        screen.findViewById(R.id.submit).performClick();
        // The details form shows once the server has checked the mobile, and takes the name and
        // password.
        StandIn.waitFor(() -> screen.detailsLayout.getVisibility() == View.VISIBLE);
        screen.nameInput.setText("Ravi");
        screen.passwordInput.setText("pass12");
        tap(screen.findViewById(R.id.submit));
        waitForToast("OTP sent to " + mobile);
        StandIn.waitFor(() -> screen.otpSheet.otpDigit1 != null);
        // An error page instead of the signup's answer shows the general message; sent again, it registers.
        StandIn.errorPage("signup");
        typeOtp(screen.otpSheet, otp(mobile, "signup"));
        // Submitting again after the general message sends a new OTP, so the code is read back a
        // second time below.
        StandIn.waitForGeneralMessage();
        tap(screen.findViewById(R.id.submit));
        waitForToast("OTP sent to " + mobile);
        StandIn.waitFor(() -> screen.otpSheet.otpDigit1 != null);
        typeOtp(screen.otpSheet, otp(mobile, "signup"));
        started(SetMPin.class);
        // The stored account holds the name typed on the form and the same session the device
        // saved.
        JSONObject account = StandIn.account(mobile).getJSONObject("account");
        assertEquals("Ravi", account.getString("name"));
        assertEquals(account.getString("session"), preferences.getString("session", null));
    }

    @Test
    public void login2LogsInAndTheOtpResultAsksForAUsername() throws Exception {
        String mobile = StandIn.signUp(0);
        preferences.edit().clear().apply();
        login2 screen = login2FromSplash();
        screen.mobileInput.setText(mobile);
        // The password the accounts made by signUp log in with in these tests.
        screen.passwordInput.setText("secret");
        // An error page instead of the login's answer shows the general message.
        StandIn.errorPage("login");
        screen.findViewById(R.id.submit).performClick();
        StandIn.waitForGeneralMessage();
        // The second submit meets the normal answer and logs in.
        screen.findViewById(R.id.submit).performClick();

        // The server asks for a username: OTPVerification, launched for login2's result, sends the OTP as
        // it opens and verifies the number.
        Intent ask = started(OTPVerification.class);
        // The session is saved as soon as the login answer arrives, before the username step.
        assertEquals(StandIn.account(mobile).getJSONObject("account").getString("session"), preferences.getString("session", null));
        OTPVerification verification = open(OTPVerification.class, ask);
        waitForToast("OTP Sent");
        verification.otpInput.setText(otp(mobile, "signup"));
        verification.findViewById(R.id.submit).performClick();
        // After a successful check OTPVerification finishes itself with "verification" set to
        // "success" in its result.
        StandIn.waitFor(verification::isFinishing);
        assertEquals("success", shadowOf(verification).getResultIntent().getStringExtra("verification"));
        // receiveResult hands the verification's result to login2 as onActivityResult, which is
        // how the username screen comes to start.
        shadowOf(screen).receiveResult(ask, Activity.RESULT_OK, shadowOf(verification).getResultIntent());

        // An account without a username chooses one.
        LoginUsername username = open(LoginUsername.class, started(LoginUsername.class));
        // The name maps the last three digits of the mobile to letters, last digit first: a mobile
        // ending in 321 gives "Userbcd". It holds only letters and differs from one mobile to
        // another.
        String name = "User" + (char) ('a' + mobile.charAt(9) - '0') + (char) ('a' + mobile.charAt(8) - '0') + (char) ('a' + mobile.charAt(7) - '0');
        // An added digit makes the name fail the letters-only check on the field, before any
        // request.
        username.usernameInput.setText(name + "1");
        username.findViewById(R.id.submit).performClick();
        assertEquals("Username can only contain letters", username.usernameInput.getError().toString());
        username.usernameInput.setText(name);
        // The first registration meets an error page; the submit after the general message
        // registers the name.
        StandIn.errorPage("register");
        username.findViewById(R.id.submit).performClick();
        StandIn.waitForGeneralMessage();
        username.findViewById(R.id.submit).performClick();
        started(SetMPin.class);
        assertEquals(name, StandIn.account(mobile).getJSONObject("account").getString("username"));
        assertEquals(name, preferences.getString("name", null));
    }

    @Test
    public void forgottenPasswordIsReplacedAndAccountIsRecoveredWithAnOtp() throws Exception {
        String mobile = StandIn.signUp(0);
        preferences.edit().clear().apply();
        AppLock.setLocked(true); // logged out: the app starts locked
        ForgotPassword forgot = open(ForgotPassword.class, new Intent());
        forgot.mobileInput.setText(mobile);
        forgot.findViewById(R.id.submit).performClick();
        waitForToast("OTP Sent");
        // Once the OTP is sent, the OTP and password fields show and the mobile field is disabled,
        // so the new password goes to that number only.
        assertEquals(View.VISIBLE, forgot.otpLayout.getVisibility());
        assertFalse(forgot.mobileInput.isEnabled());
        forgot.otpInput.setText(otp(mobile, "forgot"));
        forgot.passwordInput.setText("newpass");
        forgot.findViewById(R.id.submit).performClick();
        waitForToast("Password changed");
        // A successful change toasts and finishes the screen.
        assertTrue(forgot.isFinishing());
        // The new password logs in.
        login screen = open(login.class, new Intent());
        screen.mobileInput.setText(mobile);
        screen.passwordInput.setText("newpass");
        screen.findViewById(R.id.login).performClick();
        started(SetMPin.class);

        // LockScreen's "forgot MPIN" opens ReoverAccount, which sends an OTP to the stored mobile as it
        // opens: that OTP and a new MPIN log the account in again.
        LockScreen lock = open(LockScreen.class, new Intent().putExtra("launch_source", "splash"));
        lock.findViewById(R.id.forgot).performClick();
        ReoverAccount recover = open(ReoverAccount.class, started(ReoverAccount.class));
        waitForToast("OTP Sent");
        recover.otpInput.setText(otp(mobile, "forgot"));
        // The recovery's new MPIN replaces the stored one, and the app is unlocked on the way to
        // MainActivity.
        recover.mpinInput.setText("8642");
        recover.findViewById(R.id.submit).performClick();
        started(MainActivity.class);
        assertEquals("8642", preferences.getString("mpin", null));
        assertFalse(AppLock.locked);
    }

    @Test
    public void mpinIsSetOpensTheLockAndIsChanged() throws Exception {
        StandIn.signUp(0);
        // The "new_account" extra is passed on to MainActivity, as the hasExtra check shows.
        SetMPin set = open(SetMPin.class, new Intent().putExtra("new_account", "new_account"));
        // SetMPin reacts to the typed pin itself: no submit tap is made before MainActivity
        // starts.
        set.pinInput.setText("1357");
        assertTrue(started(MainActivity.class).hasExtra("new_account"));
        assertEquals("1357", preferences.getString("mpin", null));

        LockScreen lock = open(LockScreen.class, new Intent().putExtra("launch_source", "splash"));
        lock.pinInput.setText("0000");
        lock.findViewById(R.id.submit).performClick();
        // A wrong pin shows a dialog with the message and keeps the lock screen open; close
        // dismisses it before the right pin is typed.
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals("MPin does not match !!", ((TextView) refused.findViewById(R.id.msg)).getText().toString());
        assertFalse(lock.isFinishing());
        refused.findViewById(R.id.close).performClick();
        lock.pinInput.setText("1357");
        lock.findViewById(R.id.submit).performClick();
        started(MainActivity.class);

        LockScreenReset reset = open(LockScreenReset.class, new Intent());
        // A change takes the current pin and the new pin typed twice.
        reset.currentPinInput.setText("1357");
        reset.newPinInput.setText("2468");
        reset.confirmPinInput.setText("2468");
        reset.findViewById(R.id.submit).performClick();
        Dialog updated = ShadowDialog.getLatestDialog();
        assertEquals("MPIN Updated successfully", ((TextView) updated.findViewById(R.id.msg)).getText().toString());
        updated.findViewById(R.id.close).performClick();
        started(MainActivity.class);
        assertEquals("2468", preferences.getString("mpin", null));
        // "Forgot" wipes the preferences and starts the app again in a task of its own.
        reset.findViewById(R.id.forgot).performClick();
        // FLAG_ACTIVITY_CLEAR_TASK means splash starts with no screen of the old session left
        // behind it.
        assertTrue((started(splash.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(preferences.getString("mpin", null));
    }

    @Test
    public void appAwayPastTheCountdownAsksForTheMpinAgain() throws Exception {
        // Android creates the manifest's providers at the start of the process; this one follows
        // the app's screens into and out of the foreground.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        StandIn.signUp(0);
        // LockScreen checks the typed pin against this stored mpin.
        preferences.edit().putString("mpin", "1357").apply();
        ActivityController<LockScreenReset> controller = Robolectric.buildActivity(LockScreenReset.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
        // Stopping the only screen takes the process into the background, which AppLock watches
        // through the process lifecycle.
        controller.pause().stop();
        // 1781 seconds of the looper's clock while away lets the relock task run, so the app is
        // locked on return.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1781));
        assertTrue(AppLock.locked);
        // Coming back while locked shows the session dialog; closing it starts LockScreen.
        controller.restart().start().resume();
        Dialog session = ShadowDialog.getLatestDialog();
        assertTrue(session.isShowing());
        session.findViewById(R.id.close).performClick();
        assertFalse(session.isShowing());
        LockScreen lock = open(LockScreen.class, started(LockScreen.class));
        lock.pinInput.setText("1357");
        lock.findViewById(R.id.submit).performClick();
        // Opened over a running screen, the lock answers with "lock_passed" as its result.
        assertEquals("lock_passed", shadowOf(lock).getResultIntent().getStringExtra("result"));
        assertFalse(AppLock.locked);
    }

    @Test
    public void logoutClearsTheSessionAndSplashLandsOnLoginAndPermissionIsAsked() throws Exception {
        StandIn.signUp(0);
        Activity screen = open(PermissionScreen.class, new Intent());
        // The confirm dialog's button, as home must build it.
        AlertDialog confirm = new AlertDialog.Builder(screen).setMessage("Logout?").create();
        confirm.show();
        // With action 4 the listener dismisses the dialog, removes the session and restarts
        // splash, as the asserts below check.
        new DialogActionClickListener(confirm, 4, screen).onClick(null);
        assertFalse(confirm.isShowing());
        assertNull(preferences.getString("session", null));
        open(splash.class, started(splash.class));
        // With no session left, splash goes on to login.
        started(login.class);

        screen.findViewById(R.id.submit).performClick();
        assertTrue(Arrays.asList(shadowOf(screen).getLastRequestedPermission().requestedPermissions)
                .contains("android.permission.POST_NOTIFICATIONS"));
    }
}
