package com.evveza.androidmatkaa;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.listeners.ResultListener;
import app.ui.BackgroundActivity;

/** The funds hub: deposit history, withdraw details, withdraw requests and bids. */
public class funds extends BackgroundActivity {
    /** A marker read by the withdraw details button's listener; nothing sets it. */
    public static int clinitTrigger;

    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ResultListener(18, this));
    }

    /** Called when LockScreen answers OK; the hub holds nothing that needs loading again. */
    public void refresh() {
    }
}
