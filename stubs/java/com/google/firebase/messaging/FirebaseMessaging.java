/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging). The real
 * library registers the device and (un)subscribes topics through Google's servers, which this
 * build cannot reach, so this class keeps the app's topic subscriptions in memory and completes
 * real play-services-tasks Tasks. It holds only the members the app calls.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** The app's push-topic subscriptions: "result", "delhi", "all" and the like. */
public final class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<>());

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** Adds the topic and returns a task that has already succeeded. */
    public Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        // Succeeds at once with no server call; the real library's task completes later and can
        // fail.
        return completed();
    }

    /** Removes the topic and returns a task that has already succeeded. */
    public Task<Void> unsubscribeFromTopic(String topic) {
        topics.remove(topic);
        return completed();
    }

    private static Task<Void> completed() {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }
}
