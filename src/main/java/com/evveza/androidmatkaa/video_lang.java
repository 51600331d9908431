/*
 * Lets the user pick English or Hindi for the videos. Each button opens videos_nav with the choice
 * in the "lang" extra, and videos_nav sends that extra to the server. The LockScreen launcher is
 * registered before the layout is set.
 */
package com.evveza.androidmatkaa;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.apna555.R;

import app.ui.BackgroundActivity;
import app.ui.ResultOkCallback;

/** The choice of language for the how-to videos. */
public class video_lang extends BackgroundActivity {
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ResultOkCallback(this, 0));
        setContentView(R.layout.video_lang);
        // The lowercase word is passed on unchanged by videos_nav as the "lang" request parameter.
        findViewById(R.id.english).setOnClickListener(view -> startActivity(new Intent(this, videos_nav.class).putExtra("lang", "english")));
        findViewById(R.id.hindi).setOnClickListener(view -> startActivity(new Intent(this, videos_nav.class).putExtra("lang", "hindi")));
    }

    /** Called when LockScreen answers OK; the screen holds nothing that needs loading again. */
    public void onResultOk() {
    }
}
