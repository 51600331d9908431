package com.evveza.androidmatkaa;

import android.app.Dialog;
import android.content.Context;

/**
 * The "market closed" panel; both of its buttons close it (ClickDispatcher2 kind 3,
 * SwitchClickListener kind 8).
 */
public class MarketCloseView extends Dialog {
    /** Read only to force class initialization. */
    public static int clinitTrigger;

    public MarketCloseView(Context context) {
        super(context);
    }

    public void close() {
        dismiss();
    }
}
