package com.evveza.androidmatkaa;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.ui.AppConstants;
import app.ui.AppLock;

/** Test helper: talks to the running stand-in server and waits for the app's answers. */
final class StandIn {
    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private StandIn() {
    }

    /** POSTs the key, value pairs as a form to the stand-in and returns its JSON answer. */
    static JSONObject post(String path, String... pairs) throws Exception {
        StringBuilder body = new StringBuilder();
        // Pairs alternate key, value, so an odd count throws at pairs[i + 1]. Only values are
        // URL-encoded; keys go out as they are.
        for (int i = 0; i < pairs.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(AppConstants.BASE_URL + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // A status of 400 or more keeps its body on the error stream, where getInputStream would
        // throw. An error reply with no body leaves in null.
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        in.transferTo(text);
        // The body must be one JSON object; an array or an HTML page throws JSONException.
        return new JSONObject(text.toString("UTF-8"));
    }

    /**
     * The stand-in answers the next request to the path with an error page, which is no JSON; the
     * toasts shown so far are forgotten.
     */
    static void errorPage(String path) throws Exception {
        post("admin/page", "path", path);
        // Clearing here lets waitForGeneralMessage match only a toast raised after the error page
        // is armed, not one left from earlier.
        ShadowToast.reset();
    }

    /** Waits for the general message that the app shows for a reply that is no JSON. */
    static void waitForGeneralMessage() throws InterruptedException {
        waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A new mobile number no account has yet. */
    static String newMobile() {
        // nextInt(899999999) gives 0 to 899999998, so the result runs from "9100000000" to
        // "9999999998". It is unique only by chance.
        return "9" + (100000000 + new Random().nextInt(899999999));
    }

    /**
     * Signs a new account up on the stand-in with password "secret", credits its wallet, and keeps
     * its session in "cuevasoft" as a login does; returns its mobile.
     */
    static String signUp(int wallet) throws Exception {
        String mobile = newMobile();
        JSONObject login = post("signup", "mobile", mobile, "name", "Tester", "password", "secret");
        // At zero or below no credit is posted, yet the "wallet" preference still stores the given
        // number.
        if (wallet > 0) {
            post("admin/credit", "mobile", mobile, "amount", String.valueOf(wallet));
        }
        // This must follow the signup, which supplies api_token and is_admin. apply() updates the
        // in-memory preferences at once, so reads right after see the values.
        RuntimeEnvironment.getApplication().getSharedPreferences("cuevasoft", Context.MODE_PRIVATE).edit()
                .putString("mobile", mobile).putString("login", "true").putString("name", "Tester")
                .putString("session", login.getString("api_token")).putString("wallet", String.valueOf(wallet))
                .putInt("is_admin", login.getInt("is_admin")).apply();
        AppLock.setLocked(false); // a signed-up, logged-in account has passed its MPIN
        return mobile;
    }

    /** What the stand-in's store holds for the account: {account, entries, bids}. */
    static JSONObject account(String mobile) throws Exception {
        return post("admin/account", "mobile", mobile);
    }

    /** Runs the main looper until the condition holds (the app's requests answer on it); fails after 10 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 50 ms give at least 10 s, plus the time spent idling.
        for (int i = 0; i < 200; i++) {
            // Idling first runs the callbacks of replies that have arrived, so the condition sees
            // them.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the condition never held");
    }
}
