package com.evveza.androidmatkaa;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;

import app.ui.BackgroundActivity;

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
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                });
    }

    /** Fills numberList with what the starline games take: the digits 0 to 9, then every pana. */
    public void prepareGameLaunch() {
        numberList.clear();
        for (int digit = 0; digit <= 9; digit++) {
            numberList.add(String.valueOf(digit));
        }
        // A pana's digits go up, 0 counting as 10 ("128", "190", "000" comes after "999").
        for (int a = 1; a <= 10; a++) {
            for (int b = a; b <= 10; b++) {
                for (int c = b; c <= 10; c++) {
                    numberList.add("" + a % 10 + b % 10 + c % 10);
                }
            }
        }
    }
}
