/*
 * Stand-in for com.smarteist.autoimageslider.SliderViewAdapter (AutoImageSlider 1.4.0). That
 * library is not served to this build, so this file gives the members the app uses with the same
 * names and shape: subclasses count their pages and create and bind one view holder per page;
 * notifyDataSetChanged() tells the SliderView showing them to redraw.
 */
package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/** Supplies the pages of a {@link SliderView}. */
public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> {
    private final ArrayList<Runnable> observers = new ArrayList<>();

    /** One page's view. */
    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract int getCount();

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH viewHolder, int position);

    public void notifyDataSetChanged() {
        for (Runnable observer : new ArrayList<>(observers)) {
            observer.run();
        }
    }

    final void registerObserver(Runnable observer) {
        observers.add(observer);
    }

    final void unregisterObserver(Runnable observer) {
        observers.remove(observer);
    }

    /** Creates the page's view holder, binds it to the position and returns its view. */
    final View createPage(ViewGroup parent, int position) {
        VH holder = onCreateViewHolder(parent);
        onBindViewHolder(holder, position);
        return holder.itemView;
    }
}
