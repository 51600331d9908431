package com.evveza.androidmatkaa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import com.apna555.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The start: splash asks the stand-in server for the settings, keeps them, then routes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    /**
     * The file splash writes its settings into; the MPIN test also puts its session here before
     * splash is built.
     */
    private final SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("cuevasoft", 0);

    /** Runs the splash screen until it starts the next screen, and returns that screen's intent. */
    static Intent routeFromSplash() throws InterruptedException {
        Activity splash = Robolectric.buildActivity(splash.class).setup().get();
        // Polls up to 200 times with 50 ms sleeps, about 10 s in all, because splash routes only
        // after the server's answer is handled on the main looper; peek leaves the intent queued
        // for the caller.
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(splash).peekNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("splash started no screen");
    }

    @Test
    public void newUserLandsOnLoginWithTheServerSettings() throws Exception {
        Intent next = routeFromSplash();
        assertEquals(login.class.getName(), next.getComponent().getClassName());
        assertEquals("10", preferences.getString("min_single_bet_amount", null));
        // Only checks that some hash was stored, not its value.
        assertFalse(preferences.getString("setting_hash", "").isEmpty());
        // The push topics "all", then "result", are subscribed and flagged.
        assertEquals("1", preferences.getString("all", null));
        assertEquals("1", preferences.getString("result", null));
        screenshot(Robolectric.buildActivity(login.class, next).setup().visible().get());
    }

    @Test
    public void storedSessionGoesThroughTheMpinLockToHome() throws Exception {
        // Written before routeFromSplash builds the screen, so splash finds a session and an MPIN
        // when it starts.
        preferences.edit().putString("session", "token").putString("mpin", "2468").apply();
        Intent next = routeFromSplash();
        assertEquals(LockScreen.class.getName(), next.getComponent().getClassName());
        LockScreen lock = Robolectric.buildActivity(LockScreen.class, next).setup().get();
        lock.pinInput.setText("2468");
        lock.findViewById(R.id.submit).performClick();
        // getNextStartedActivity takes the intent off the queue; the lock must both start the main
        // screen and finish itself.
        assertEquals(MainActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
        assertTrue(lock.isFinishing());
    }

    /** Saves what the screen shows as target/start.png and prints its path. */
    private static void screenshot(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView().getRootView();
        // The bitmap takes the laid-out size of the decor view, which is why the caller makes the
        // screen visible first; a size of zero would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, resolved against the working directory the tests run in; an existing
        // file is overwritten.
        File file = new File("target/start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertNotNull(file);
        System.out.println("Screenshot: " + file);
    }
}
