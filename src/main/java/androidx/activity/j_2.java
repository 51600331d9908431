package androidx.activity;

import com.evveza.androidmatkaa.chatSystem.CategoriesCallback;

/**
 * R8 merged-lambda Runnable (the app constructs only kind 12, with a CategoriesCallback): shows the freshly
 * loaded categories by refreshing the category list of the callback's screen.
 */
public final class j_2 implements Runnable {
    public final int kind;
    public final Object target;

    public j_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        ((CategoriesCallback) target).activity.categoryAdapter.notifyDataSetChanged();
    }
}
