package com.evveza.androidmatkaa;

import android.widget.EditText;

import app.ui.BackgroundActivity;
import app.ui.ProgressDialogHelper;

/** Sends the user's idea for the app to the team. */
public class SubmitIdea extends BackgroundActivity {
    public EditText ideaInput;
    public ProgressDialogHelper progressDialog;
}
