package com.evveza.androidmatkaa;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.android.volley.toolbox.Volley;
import com.apna555.R;

import app.ui.AppConstants;
import app.ui.BackgroundActivity;
import app.ui.ClickDispatcher;
import app.ui.DialogActionClickListener;
import app.ui.DialogButtonClickListener;
import app.ui.ProgressDialogHelper;
import app.ui.ResultCallback;
import app.ui.WithdrawInfoErrorListener;
import app.ui.WithdrawPopupListener;
import app.ui.WithdrawInfoRequest;

/**
 * Withdraw request: loads the withdraw conditions and the saved bank details, then submits a
 * withdrawal to that account after a confirm dialog.
 */
public class withdraw extends BackgroundActivity {
    /** A marker read by the confirm dialog's button; nothing sets it. */
    public static int screenId;

    /** The saved bank account the withdrawal goes to, from the server's "bank_details". */
    public String accountNumber;
    public String accountHolderName;
    public String ifsc;
    public String bankName;
    /** The amount to withdraw. */
    public EditText amountInput;
    /** Shown while the conditions and bank details load. */
    public ProgressDialogHelper loadingDialog;
    /** Shown while a withdrawal is submitted. */
    public ProgressDialogHelper progressDialog;
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Launchers must be registered before the activity starts, so this stays at the top of
        // onCreate.
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ResultCallback(1, this));
        setContentView(R.layout.withdraw);
        amountInput = findViewById(R.id.amount);
        findViewById(R.id.submit).setOnClickListener(view -> {
            // Only emptiness is checked here; the amount is not parsed or bounded on this screen.
            if (amountInput.getText().toString().isEmpty()) {
                amountInput.setError("Enter amount");
            } else if (accountNumber == null) {
                // The listener is built on each tap and called directly; it is never registered on
                // a view.
                new ButtonClickListener().onClick(view);
            } else {
                new ConfirmClickListener().onClick(view);
            }
        });
        onResultOk();
    }

    /** Shows the loading dialog and asks for the conditions and bank details; also run when LockScreen answers OK. */
    public void onResultOk() {
        // Kept apart from progressDialog so the loading and submit dialogs never overwrite each
        // other's field.
        loadingDialog = new ProgressDialogHelper(this);
        loadingDialog.show();
        Volley.newRequestQueue(this).add(new WithdrawInfoRequest(this, AppConstants.BASE_URL + "withdraw_info",
                new WithdrawPopupListener(this), new WithdrawInfoErrorListener(this)));
    }

    /** Asks the user to add bank details first; its button opens WithdrawDetails. */
    public class ButtonClickListener implements View.OnClickListener {
        /** The screen; DialogButtonClickListener reads it under this name. */
        public final withdraw screen = withdraw.this;

        @Override
        public void onClick(View view) {
            AlertDialog dialog = new AlertDialog.Builder(screen)
                    .setMessage("Add your bank details to withdraw")
                    .setPositiveButton("Add", null)
                    .create();
            // getButton returns null before show, so the dialog must be shown first. A listener
            // set on the button replaces the builder's auto-dismiss.
            dialog.show();
            // This inner listener is passed, not the screen.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DialogButtonClickListener(this, dialog, 12));
        }
    }

    /** Asks the user to confirm the withdrawal to the saved account; its button submits it. */
    public class ConfirmClickListener implements View.OnClickListener {
        public final withdraw screen = withdraw.this;

        @Override
        public void onClick(View view) {
            // The fields are read at tap time. Java string concatenation prints "null" for any
            // that are unset.
            AlertDialog dialog = new AlertDialog.Builder(screen)
                    .setMessage("Withdraw to " + screen.bankName + " account " + screen.accountNumber + " ("
                            + screen.accountHolderName + ", " + screen.ifsc + ")?")
                    .setPositiveButton("Confirm", null)
                    .setNegativeButton("Cancel", null)
                    .create();
            // Shown before getButton, which returns null until the dialog is shown.
            dialog.show();
            // DialogActionClickListener's default branch is the withdraw submit.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DialogActionClickListener(this, 10, dialog));
        }
    }

    /** The session dialog's close button: this screen's own dispatcher, which opens LockScreen for a result. */
    @Override
    protected View.OnClickListener sessionCloseListener(AlertDialog dialog) {
        return new ClickDispatcher(this, 12, dialog);
    }

}
