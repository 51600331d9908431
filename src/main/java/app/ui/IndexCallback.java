package app.ui;

/**
 * Callback receiving an index.
 */
public interface IndexCallback {
    /**
     * @param selectedIndex the index
     */
    void onIndex(int selectedIndex);
}
