package com.evveza.androidmatkaa;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.android.volley.toolbox.Volley;
import com.apna555.R;

import app.listeners.ActionListener;
import app.listeners.CallbackDispatcher;
import app.ui.AppConstants;
import app.ui.BackgroundActivity;
import app.ui.DialogActionClickListener;
import app.ui.HowToPlayRequest;
import app.ui.ProgressDialogHelper;

/** How to play: the server's HTML page of rules. */
public class howot extends BackgroundActivity {
    /** A marker read by the lock-screen dialog button; nothing sets it. */
    public static int screenId;

    /**
     * Shows the rules page the server returns.
     */
    public TextView contentView;
    public ProgressDialogHelper loadingDialog;
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.howot);
        contentView = findViewById(R.id.content);
        // Registered in onCreate before the request, as registerForActivityResult requires. The
        // result is ignored.
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                });
        // Shown before the request is queued so that it covers the whole wait for the page.
        loadingDialog = new ProgressDialogHelper(this);
        loadingDialog.show();
        // The dispatchers' default kinds: CallbackDispatcher's response and ActionListener's error
        // branches for this screen.
        Volley.newRequestQueue(this).add(new HowToPlayRequest(this, AppConstants.BASE_URL + "content",
                new CallbackDispatcher(28, this), new ActionListener(28, this)));
    }

    /** After a relock, the session message's button opens the MPIN lock through lockScreenLauncher. */
    @Override
    protected View.OnClickListener sessionCloseListener(AlertDialog dialog) {
        // Kind 6 of DialogActionClickListener; the number picks this screen's branch.
        return new DialogActionClickListener(this, 6, dialog);
    }
}
