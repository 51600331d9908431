/*
 * Watches the PIN field on SetMPin. Once the field holds exactly four characters, it clears the
 * AppLock locked flag, stores the PIN under "mpin", and marks the PIN as asked. It then opens
 * MainActivity, passing on the new_account extra when the starting intent carried it.
 */
package app.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import app.util.UiHelper;

import com.evveza.androidmatkaa.MainActivity;
import com.evveza.androidmatkaa.SetMPin;

public final class SetMPinTextWatcher implements TextWatcher {
    public final SetMPin activity;

    public SetMPinTextWatcher(SetMPin setMPin) {
        this.activity = setMPin;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        SetMPin setMPin = this.activity;
        String pin = setMPin.pinInput.getText().toString();
        // The check runs on every text change, so typing the fourth character triggers it. Shorter
        // or longer input does nothing.
        if (pin.length() == 4) {
            AppLock.setLocked(Boolean.FALSE);
            UiHelper.storeFlag(setMPin.preferences, "mpin", pin);
            setMPin.preferences.edit().putString("is_pin_asked", "true").apply();
            Intent intent = new Intent(setMPin, MainActivity.class);
            if (setMPin.getIntent().hasExtra("new_account")) {
                intent.putExtra("new_account", "new_account");
            }
            // The new-task flag is used, and finishing SetMPin keeps the user from going back to
            // the PIN screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            setMPin.startActivity(intent);
            setMPin.finish();
        }
    }
}
