/*
 * Moves focus along a four-box one-time code entry as digits are typed or deleted. One watcher is
 * attached per box, and the box's view id picks the rule. A length of 1 moves focus forward and a
 * length of 0 moves it back. The first box never moves back and the last never moves forward.
 */
package app.chat.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.apna555.R;

public final class OtpTextWatcher implements TextWatcher {
    /**
     * Indexed 0 to 3 below, so the array needs at least four boxes.
     */
    public final EditText[] editTexts;
    public final View view;

    /**
     * editText is the box this watcher listens to; its id is read on every change.
     */
    public OtpTextWatcher(EditText editText, EditText[] editTexts) {
        this.editTexts = editTexts;
        this.view = editText;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        EditText[] editTexts = this.editTexts;
        String string = editable.toString();
        int id = this.view.getId();
        if (id == R.id.one) {
            // Only lengths 0 and 1 move focus. A box holding two characters, for example after a
            // paste, keeps focus.
            if (string.length() == 1) {
                editTexts[1].requestFocus();
                return;
            }
            return;
        }
        if (id == R.id.four) {
            // Clearing the last box steps back to index 2. Filling it leaves focus in place, so
            // the code can be completed there.
            if (string.length() == 0) {
                editTexts[2].requestFocus();
                return;
            }
            return;
        }
        if (id == R.id.three) {
            if (string.length() == 1) {
                editTexts[3].requestFocus();
                return;
            } else if (string.length() == 0) {
                editTexts[1].requestFocus();
                return;
            } else {
                return;
            }
        }
        if (id == R.id.two) {
            if (string.length() == 1) {
                editTexts[2].requestFocus();
            } else if (string.length() == 0) {
                editTexts[0].requestFocus();
            }
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
