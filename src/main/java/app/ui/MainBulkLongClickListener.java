/*
 * Long-click handler for the bulk entry screen that selects a fixed digit on main_bulk: action 0
 * picks "0", action 1 picks "5" and any other action picks "9".
 */
package app.ui;

import android.view.View;

import com.evveza.androidmatkaa.main_bulk;

public final class MainBulkLongClickListener implements View.OnLongClickListener {
    
    public final int action;
    public final main_bulk mainBulk;
    
    public MainBulkLongClickListener(main_bulk mainBulk, int action) {
        this.action = action;
        this.mainBulk = mainBulk;
    }
    
    @Override
    public boolean onLongClick(View view) {
        switch (action) {
            case 0: {
                int flag = main_bulk.staticFlag;
                mainBulk.selectDigit("0");
                break;
            }
            case 1: {
                int flag = main_bulk.staticFlag;
                mainBulk.selectDigit("5");
                break;
            }
            default: {
                int flag = main_bulk.staticFlag;
                mainBulk.selectDigit("9");
                break;
            }
        }
        // Returning true marks the long click as consumed, so no ordinary click is delivered when
        // the finger lifts.
        return true;
    }
}
