package app.ui;

import android.view.View;

import com.evveza.androidmatkaa.main_bulk;

/**
 * Closes the bulk screen without any other step.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final main_bulk activity;

    public CloseClickListener(main_bulk mainBulk) {
        this.activity = mainBulk;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
