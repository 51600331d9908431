/*
 * Long-press handler for the bulk screen: action 0 selects digit "3" and every other action
 * selects "7". Each long press returns true, so Android treats it as consumed and no ordinary
 * click follows.
 */
package app.ui;

import android.view.View;

import com.evveza.androidmatkaa.main_bulk;

public final class BulkLongClickListener implements View.OnLongClickListener {
    public final int action;
    public final main_bulk screen;

    public BulkLongClickListener(main_bulk screen, int action) {
        this.action = action;
        this.screen = screen;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (action) {
            case 0:
                screen.selectDigit("3");
                return true;
            default:
                screen.selectDigit("7");
                return true;
        }
    }
}
