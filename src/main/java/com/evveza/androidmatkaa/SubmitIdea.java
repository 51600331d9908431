/*
 * Shows the idea form and hands its submit and back buttons to shared click listeners, each built
 * with this screen and a number. The typed idea stays reachable through the public ideaInput
 * field.
 */
package com.evveza.androidmatkaa;

import android.os.Bundle;
import android.widget.EditText;

import com.apna555.R;

import app.click.ClickDispatcher2;
import app.click.MultiClickListener;
import app.ui.BackgroundActivity;
import app.ui.ProgressDialogHelper;

/** Sends the user's idea for the app to the team. */
public class SubmitIdea extends BackgroundActivity {
    public EditText ideaInput;
    public ProgressDialogHelper progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.submit_idea);
        // Looked up before the listeners are attached, so the field is already set by the time
        // submit can be tapped.
        ideaInput = findViewById(R.id.idea);
        findViewById(R.id.submit).setOnClickListener(new MultiClickListener(16, this));
        findViewById(R.id.back).setOnClickListener(new ClickDispatcher2(11, this));
    }
}
