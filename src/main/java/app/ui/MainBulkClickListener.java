/*
 * Handles clicks on the main_bulk screen according to the type given to the constructor. Type 0
 * selects digit "7". Type 1 opens the bet confirmation. Any other type selects digit "4".
 */
package app.ui;

import android.view.View;

import com.evveza.androidmatkaa.main_bulk;

public final class MainBulkClickListener implements View.OnClickListener {
    public final int type;
    public final main_bulk activity;

    public MainBulkClickListener(main_bulk main_bulk, int i) {
        this.type = i;
        this.activity = main_bulk;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        main_bulk main_bulk = this.activity;
        switch (i) {
            case 0: {
                int index = main_bulk.INDEX;
                main_bulk.selectDigit("7");
                return;
            }
            case 1:
                // The game, total, numbers, amounts, types and market are read from the activity
                // at click time. The confirmation therefore shows the bet as it stands when the
                // button is tapped.
                main_bulk.betConfirm.showBetConfirm(main_bulk.game, main_bulk.totalAmount, main_bulk.numbers, main_bulk.amounts, main_bulk.types, main_bulk.market);
                return;
            default: {
                int index = main_bulk.INDEX;
                main_bulk.selectDigit("4");
                return;
            }
        }
    }
}
