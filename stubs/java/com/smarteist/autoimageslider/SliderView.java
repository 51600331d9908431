/*
 * Stand-in for com.smarteist.autoimageslider.SliderView (AutoImageSlider 1.4.0). That library is
 * not served to this build, so this file gives the view the home screen uses: a FrameLayout that
 * shows the current page of its SliderViewAdapter and redraws when the adapter's data changes.
 * Only the members the app calls, and what they need, are here.
 */
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Shows one page of a {@link SliderViewAdapter} at a time. */
public class SliderView extends FrameLayout {
    private SliderViewAdapter<?> adapter;
    private int currentPage;
    private final Runnable redraw = this::showCurrentPage;

    public SliderView(Context context) {
        super(context);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSliderAdapter(SliderViewAdapter<?> sliderAdapter) {
        if (adapter != null) {
            adapter.unregisterObserver(redraw);
        }
        adapter = sliderAdapter;
        // Nothing here advances the page, so only page 0 shows; the real slider swipes and can
        // auto-cycle.
        currentPage = 0;
        if (adapter != null) {
            adapter.registerObserver(redraw);
        }
        showCurrentPage();
    }

    /** Replaces the shown view with the adapter's page at the current position. */
    private void showCurrentPage() {
        removeAllViews();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        if (currentPage >= adapter.getCount()) {
            currentPage = 0;
        }
        addView(adapter.createPage(this, currentPage));
    }
}
