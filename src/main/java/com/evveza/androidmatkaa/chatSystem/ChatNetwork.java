/*
 * Shared networking entry point: it holds one static OkHttpClient and a main-looper Handler.
 * sendRequest hands the endpoint, the JSON body and the listener to a RequestRunner on a new
 * thread.
 */
package com.evveza.androidmatkaa.chatSystem;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import runners.RequestRunner;

public final class ChatNetwork {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final OkHttpClient requestQueue = new OkHttpClient();

    public interface ResponseListener {
        void onSuccess(JSONObject response);
        void onError(String message);
    }

    // Runs the request on a background thread
    public static void sendRequest(String endpoint, JSONObject data, ResponseListener listener) {
        new Thread(new RequestRunner(endpoint, data, listener, 2)).start();
    }

}
