/*
 * Handles the back press on the group_jodi screen: it closes the screen's panel if it is open, and
 * otherwise passes the press on to the dispatcher's remaining handling.
 */
package app.ui;

import androidx.activity.OnBackPressedCallback;

import com.evveza.androidmatkaa.group_jodi;

public final class GroupJodiBackCallback extends OnBackPressedCallback {
    public final group_jodi group;

    public GroupJodiBackCallback(group_jodi groupJodi) {
        // true registers the callback as enabled from the start.
        super(true);
        this.group = groupJodi;
    }

    @Override
    public final void handleOnBackPressed() {
        group_jodi groupJodi = this.group;
        // Close the open panel first; otherwise fall back to the default back handling
        if (groupJodi.panel.isOpen()) {
            groupJodi.panel.close();
            return;
        }
        // The callback must be disabled before dispatching again, or the dispatcher would hand the
        // press straight back to it and loop. Nothing here turns it back on, so once it has passed
        // a press along, later presses skip the panel check.
        setEnabled(false);
        groupJodi.getOnBackPressedDispatcher().onBackPressed();
    }
}
