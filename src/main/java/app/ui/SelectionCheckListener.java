/*
 * Copies each checkbox change into the SelectionItem it was built for, so SelectionAdapter's later
 * recount of ticked names sees the box's new state.
 */
package app.ui;

import android.widget.CompoundButton;

public final class SelectionCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SelectionAdapter owner;
    public final SelectionItem target;

    public SelectionCheckListener(SelectionAdapter owner, SelectionItem target, int i) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.target.checked = isChecked;
    }
}
