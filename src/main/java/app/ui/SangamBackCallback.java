package app.ui;

import com.evveza.androidmatkaa.FamilySangam;

/**
 * Back-press callback, enabled from the start, for the FamilySangam screen.
 */
public final class SangamBackCallback extends androidx.activity.t_2 {
    public final FamilySangam sangam;

    public SangamBackCallback(FamilySangam familySangam) {
        super(true);
        sangam = familySangam;
    }

    @Override
    public final void a() {
        // Close the open popup first; otherwise pass the back press on
        if (sangam.popup.b()) {
            sangam.popup.a();
        } else {
            // Disabling this callback first makes the dispatcher skip it, so the back press that
            // follows reaches the normal handling instead of looping back here.
            this.b(false);
            sangam.b().c();
        }
    }
}
