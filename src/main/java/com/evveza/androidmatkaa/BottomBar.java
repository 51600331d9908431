package com.evveza.androidmatkaa;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apna555.R;
import com.evveza.androidmatkaa.chatSystem.SplashActivity;

import app.click.ClickDispatcher;
import app.click.MultiClickListener;
import app.click.SwitchClickListener;
import app.ui.ActionClickListener;

/**
 * The bottom bar a screen includes: home, bids, passbook and funds open from the screen that holds
 * it (the dispatchers' kinds for any screen), and the chat, whose badge shows the number of pending
 * chat messages.
 */
public class BottomBar extends LinearLayout {
    /** Read only to force class initialization. */
    public static int clinitTrigger;

    public final TextView badge;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root puts the layout's views inside the bar.
        LayoutInflater.from(context).inflate(R.layout.bottom_bar, this);
        // Every listener gets the bar's context, so it opens the target screen from the screen
        // that holds the bar.
        findViewById(R.id.bar_home).setOnClickListener(new SwitchClickListener(4, context));
        findViewById(R.id.bar_bids).setOnClickListener(new MultiClickListener(2, context));
        findViewById(R.id.bar_passbook).setOnClickListener(new ClickDispatcher(3, context));
        findViewById(R.id.bar_funds).setOnClickListener(new ActionClickListener(context, 1));
        // The chat button starts SplashActivity directly, with no dispatcher.
        findViewById(R.id.bar_chat).setOnClickListener(v -> context.startActivity(new Intent(context, SplashActivity.class)));
        badge = findViewById(R.id.pending_badge);
    }

    /** Shows the count on the badge; a count of 0 hides it. */
    public void setPendingCount(int count) {
        badge.setText(String.valueOf(count));
        // Any count of 0 or less hides the badge; the text is still set.
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
