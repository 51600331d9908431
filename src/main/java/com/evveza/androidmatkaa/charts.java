package com.evveza.androidmatkaa;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.listeners.ResultListener;
import app.ui.BackgroundActivity;

/** One market's chart page. */
public class charts extends BackgroundActivity {
    /** A marker the lock-screen dialog button reads; nothing sets it. */
    public static int staticFlag;

    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ResultListener(15, this));
    }

    /** Called when LockScreen answers OK; the page holds nothing that needs loading again. */
    public void refresh() {
    }
}
