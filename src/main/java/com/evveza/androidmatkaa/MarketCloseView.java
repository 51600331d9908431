package com.evveza.androidmatkaa;

import android.app.Dialog;
import android.view.Window;
import android.widget.TextView;

import com.apna555.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.click.ClickDispatcher2;
import app.click.SwitchClickListener;
import app.ui.MarketResultAdapter;

/**
 * The "market closed" panel of a home row that takes no bets (R.layout.market_close): the market's
 * times and results; both of its buttons close it (ClickDispatcher2 kind 3, SwitchClickListener
 * kind 8).
 */
public class MarketCloseView extends Dialog {
    /** Read only to force class initialization. */
    public static int clinitTrigger;

    public MarketCloseView(MarketResultAdapter adapter, int position) {
        super(adapter.context);
        // A window feature must be requested before content is set, so this has to precede
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The texts below read index position of the adapter's parallel lists, so position must be
        // a valid row. The day line is today's full weekday name in the default locale.
        setContentView(R.layout.market_close);
        ((TextView) findViewById(R.id.market_name)).setText(adapter.names.get(position));
        ((TextView) findViewById(R.id.day)).setText(new SimpleDateFormat("EEEE").format(new Date()));
        ((TextView) findViewById(R.id.betting_status)).setText("Betting Is Closed For Today");
        ((TextView) findViewById(R.id.open_result)).setText(adapter.openResults.get(position));
        ((TextView) findViewById(R.id.open_bid)).setText(adapter.openTimes.get(position));
        ((TextView) findViewById(R.id.close_result)).setText(adapter.closeResults.get(position));
        ((TextView) findViewById(R.id.close_bid)).setText(adapter.closeTimes.get(position));
        findViewById(R.id.submit).setOnClickListener(new ClickDispatcher2(3, this));
        findViewById(R.id.close_ic).setOnClickListener(new SwitchClickListener(8, this));
    }

    public void close() {
        dismiss();
    }
}
