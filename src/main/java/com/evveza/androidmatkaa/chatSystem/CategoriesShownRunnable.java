package com.evveza.androidmatkaa.chatSystem;

/**
 * Shows the freshly loaded categories on the main thread by refreshing the category list of the callback's
 * screen (the app constructs only kind 12, with a CategoriesCallback).
 */
public final class CategoriesShownRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public CategoriesShownRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * target must be a CategoriesCallback, or this throws ClassCastException. It touches the
     * adapter, so it has to run on the main thread.
     */
    @Override
    public final void run() {
        ((CategoriesCallback) target).activity.categoryAdapter.notifyDataSetChanged();
    }
}
