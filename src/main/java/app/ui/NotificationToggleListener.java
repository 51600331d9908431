/*
 * Subscribes to or unsubscribes from the Firebase Cloud Messaging "all" topic when the settings
 * switch changes. The topic task starts right away, and its completion is reported to a listener
 * built with the Settings screen.
 */
package app.ui;

import android.widget.CompoundButton;

import com.google.firebase.messaging.FirebaseMessaging;
import com.evveza.androidmatkaa.Settings;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.listeners.ResultListener;

public final class NotificationToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final Settings settings;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Task<Void> task;
        OnCompleteListener<Void> listener;
        // Subscribe to or leave the "all" topic depending on the switch state
        if (isChecked) {
            task = FirebaseMessaging.getInstance().subscribeToTopic("all");
            // The subscribe result goes to an AllResultTopicListener built with the screen and 0.
            listener = new AllResultTopicListener(this.settings, 0);
        } else {
            task = FirebaseMessaging.getInstance().unsubscribeFromTopic("all");
            // The unsubscribe result goes to a different listener type, a ResultListener built
            // with 10 and the screen.
            listener = new ResultListener(10, this.settings);
        }

        // The listener is attached after the task starts; Task still calls it if the task has
        // already finished.
        task.addOnCompleteListener(listener);
    }

    public NotificationToggleListener(Settings settings) {
        this.settings = settings;
    }
}
