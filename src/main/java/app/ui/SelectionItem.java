package app.ui;

/** One choice in a {@link SelectionAdapter} list (e.g. a market to filter by) and whether it is ticked. */
public final class SelectionItem {
    public final String name;
    /**
     * Mutable: SelectionCheckListener writes it each time the box toggles.
     */
    public boolean checked;

    public SelectionItem(String name, boolean checked) {
        this.name = name;
        this.checked = checked;
    }
}
