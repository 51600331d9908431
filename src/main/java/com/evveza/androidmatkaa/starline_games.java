package com.evveza.androidmatkaa;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.apna555.R;

import java.util.ArrayList;

import app.click.ClickDispatcher;
import app.click.SwitchClickListener;
import app.ui.BackgroundActivity;
import app.ui.DialogClickListener2;

/** The games of one starline time slot (extras "market" and "timing"). */
public class starline_games extends BackgroundActivity {
    /** A marker read by the single game's listener; nothing sets it. */
    public static int clinitTrigger;

    public String market;
    public String timing;
    /** The numbers handed to the next bet screen as "list". */
    public ArrayList<String> numberList = new ArrayList<>();
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        market = getIntent().getStringExtra("market");
        timing = getIntent().getStringExtra("timing");
        setContentView(R.layout.starline_games);
        ((TextView) findViewById(R.id.title)).setText(market + " " + timing);
        // The single game opens main_bulk, the double patti game SpMotor, both for this slot.
        findViewById(R.id.single).setOnClickListener(new SwitchClickListener(28, this));
        findViewById(R.id.double_patti).setOnClickListener(new ClickDispatcher(24, this));
        // The launcher is registered before the activity starts; its result is ignored.
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                });
    }

    /** After a relock, the session message's button opens the MPIN lock through lockScreenLauncher. */
    @Override
    protected View.OnClickListener sessionCloseListener(AlertDialog dialog) {
        return new DialogClickListener2(this, 12, dialog);
    }

    /** Fills numberList with what the starline games take: the digits 0 to 9, then every pana. */
    public void prepareGameLaunch() {
        // Clearing first keeps repeated launches from growing the list.
        numberList.clear();
        // The ten digits "0" to "9" always come first, followed by games.panas(0).
        for (int digit = 0; digit <= 9; digit++) {
            numberList.add(String.valueOf(digit));
        }
        numberList.addAll(games.panas(0));
    }
}
