/*
 * Subscribes to or unsubscribes from a Firebase Cloud Messaging topic when a notification switch
 * is toggled. The topic, the screen class and the completion listener are chosen by the type fixed
 * at construction. Type 0 drives "delhi" for DelhiJodiMarkets, type 1 drives "result" for
 * MainActivity, and any other value drives "result" for Settings. Only the listener on the
 * returned task learns whether the change succeeded.
 */
package app.ui;

import android.widget.CompoundButton;

import com.google.firebase.messaging.FirebaseMessaging;
import com.evveza.androidmatkaa.DelhiJodiMarkets;
import com.evveza.androidmatkaa.MainActivity;
import com.evveza.androidmatkaa.Settings;

import handlers.DelhiUnsubscribeListener;

import app.listeners.ActionListener;
import app.listeners.CallbackDispatcher;

public final class TopicSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Picks the branch in onCheckedChanged. It must match the runtime class of activity, because
     * each branch casts it.
     */
    public final int type;
    public final BackgroundActivity activity;

    public TopicSwitchListener(BackgroundActivity backgroundActivity, int i) {
        this.type = i;
        this.activity = backgroundActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.type;
        BackgroundActivity backgroundActivity = this.activity;
        switch (i) {
            case 0: {
                // A mismatched type throws ClassCastException here, before any topic call is made.
                DelhiJodiMarkets delhiJodiMarkets = (DelhiJodiMarkets) backgroundActivity;
                int index = DelhiJodiMarkets.INDEX;
                // z is the switch's new checked state: true subscribes and false unsubscribes.
                if (z) {
                    FirebaseMessaging.getInstance().subscribeToTopic("delhi").addOnCompleteListener(new DelhiSubscribeListener(delhiJodiMarkets));
                    return;
                } else {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("delhi").addOnCompleteListener(new DelhiUnsubscribeListener(11, delhiJodiMarkets));
                    return;
                }
            }
            case 1: {
                MainActivity mainActivity = (MainActivity) backgroundActivity;
                int index = MainActivity.INDEX;
                if (z) {
                    FirebaseMessaging.getInstance().subscribeToTopic("result").addOnCompleteListener(new CallbackDispatcher(15, mainActivity));
                    return;
                } else {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("result").addOnCompleteListener(new ActionListener(9, mainActivity));
                    return;
                }
            }
            // Every type other than 0 and 1 ends up here, for example 2 or -1.
            default: {
                Settings settings = (Settings) backgroundActivity;
                int index = Settings.INDEX;
                if (z) {
                    FirebaseMessaging.getInstance().subscribeToTopic("result").addOnCompleteListener(new DelhiResultTopicListener(settings, 1));
                    return;
                } else {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("result").addOnCompleteListener(new AllResultTopicListener(settings, 1));
                    return;
                }
            }
        }
    }
}
