package com.evveza.androidmatkaa;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.click.SwitchClickListener;

/**
 * The home screen's bottom bar: a tap on it opens MainActivity, and its badge shows the number of
 * pending chat messages.
 */
public class BottomBar extends LinearLayout {
    /** Read only to force class initialization. */
    public static int clinitTrigger;

    public final TextView badge;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new SwitchClickListener(4, context));
        badge = new TextView(context);
        badge.setVisibility(View.GONE);
        addView(badge);
    }

    /** Shows the count on the badge; a count of 0 hides it. */
    public void setPendingCount(int count) {
        badge.setText(String.valueOf(count));
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
