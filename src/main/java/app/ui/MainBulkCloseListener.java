/*
 * A click ends the main_bulk screen by finishing the activity this listener was built with.
 */
package app.ui;

import android.view.View;

import com.evveza.androidmatkaa.main_bulk;

public final class MainBulkCloseListener implements View.OnClickListener {
    public final main_bulk activity;

    public MainBulkCloseListener(main_bulk mainBulk) {
        this.activity = mainBulk;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
