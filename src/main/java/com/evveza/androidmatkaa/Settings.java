/*
 * Lets the user pick which push-notification topics to receive and jump to other screens. onCreate
 * reads the "cuevasoft" preferences, then gives each of the four topic switches its stored state
 * before attaching a listener. The delhi and starline switches call Firebase Messaging directly to
 * subscribe or unsubscribe their topic; the all and result switches hand that to their own
 * listener classes. The remaining buttons and the session dialog's close button are wired to
 * shared click listeners, each built with this screen and a number.
 */
package com.evveza.androidmatkaa;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.SwitchCompat;

import com.apna555.R;
import com.google.firebase.messaging.FirebaseMessaging;

import app.click.ClickDispatcher2;
import app.click.MultiClickListener;
import app.click.SwitchClickListener;
import app.ui.ActionClickListener;
import app.ui.BackgroundActivity;
import app.ui.TopicSwitchListener;
import app.ui.DialogClickListener2;
import app.ui.NotificationToggleListener;
import app.ui.DelhiResultTopicListener;
import app.ui.SettingsClickListener;
import app.ui.SettingsListener;

/**
 * The settings: the notification topics ("all", "result", "delhi", "starline", kept as "1"/"0"
 * preferences), the contact link and shortcuts to funds, passbook and bids.
 */
public class Settings extends BackgroundActivity {
    /** Read only to force class initialization. */
    public static int staticFlag;
    public static int INDEX;
    public static int clinitTrigger;

    public SharedPreferences preferences;
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before topicSwitch runs below, or findViewById would find no
        // switch to set.
        setContentView(R.layout.settings);
        // Must be assigned before any topicSwitch call, since topicSwitch reads each topic's
        // stored value from it.
        preferences = getSharedPreferences("cuevasoft", 0);
        // LockScreen's answer needs nothing more from this screen.
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        });
        // Each switch shows its kept preference before it listens, so showing it subscribes nothing.
        topicSwitch(R.id.all_switch, "all").setOnCheckedChangeListener(new NotificationToggleListener(this));
        topicSwitch(R.id.result_switch, "result").setOnCheckedChangeListener(new TopicSwitchListener(this, 2));
        // Delhi's subscribe and unsubscribe outcomes go to two different listener objects, both
        // built with 0.
        topicSwitch(R.id.delhi_switch, "delhi").setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                FirebaseMessaging.getInstance().subscribeToTopic("delhi").addOnCompleteListener(new SettingsListener(this, 0));
            } else {
                FirebaseMessaging.getInstance().unsubscribeFromTopic("delhi").addOnCompleteListener(new DelhiResultTopicListener(this, 0));
            }
        });
        topicSwitch(R.id.starline_switch, "starline").setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                // The "1" is written in the completion callback, so only once Firebase has
                // finished the subscribe call, not when the switch is flipped.
                FirebaseMessaging.getInstance().subscribeToTopic("starline").addOnCompleteListener(task -> preferences.edit().putString("starline", "1").apply());
            } else {
                FirebaseMessaging.getInstance().unsubscribeFromTopic("starline").addOnCompleteListener(new SettingsListener(this, 1));
            }
        });
        findViewById(R.id.back).setOnClickListener(new SettingsClickListener(this, 0));
        findViewById(R.id.home).setOnClickListener(new SettingsClickListener(this, 1));
        findViewById(R.id.funds).setOnClickListener(new MultiClickListener(14, this));
        findViewById(R.id.passbook).setOnClickListener(new SwitchClickListener(13, this));
        findViewById(R.id.my_bids).setOnClickListener(new ClickDispatcher2(10, this));
        findViewById(R.id.contact).setOnClickListener(new ActionClickListener(this, 10));
    }

    /** The switch, checked when the topic's preference is "1". */
    private SwitchCompat topicSwitch(int id, String topic) {
        SwitchCompat topicSwitch = findViewById(id);
        // A topic never stored reads as "0" and shows unchecked; only the exact string "1" checks
        // the switch, so "true" or "01" would show off.
        topicSwitch.setChecked(preferences.getString(topic, "0").equals("1"));
        return topicSwitch;
    }

    /** The session dialog's close button opens LockScreen through this screen's launcher. */
    @Override
    protected View.OnClickListener sessionCloseListener(AlertDialog dialog) {
        return new DialogClickListener2(this, 4, dialog);
    }
}
