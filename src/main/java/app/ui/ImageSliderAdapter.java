/*
 * Feeds an auto image slider. Each page inflates image_slider_layout_item, and Glide loads that
 * position's SliderImage into its ImageView. The page count is the size of images, which starts
 * empty and is never added to by this adapter itself.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.apna555.R;
import com.bumptech.glide.Glide;
import com.evveza.androidmatkaa.MainActivity;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;

public final class ImageSliderAdapter extends SliderViewAdapter<ImageSliderAdapter.SliderViewHolder> {
    public final Context context;
    /**
     * Raw list: onBindViewHolder casts each element to SliderImage, so any other type placed here
     * throws ClassCastException when its page binds.
     */
    public final ArrayList images = new ArrayList();

    public final class SliderViewHolder extends SliderViewAdapter.ViewHolder {
        public final ImageView image;
        public final View sliderView;

        public SliderViewHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.iv_auto_image_slider);
            this.sliderView = view;
        }
    }

    /**
     * The MainActivity serves as Glide's context, so image loads follow that activity's lifecycle.
     */
    public ImageSliderAdapter(MainActivity mainActivity) {
        this.context = mainActivity;
    }

    @Override
    public final int getCount() {
        return this.images.size();
    }

    @Override
    public final SliderViewHolder onCreateViewHolder(ViewGroup parent) {
        return new SliderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, parent, false));
    }

    /** Each page shows the image address the server sent in the entry's first field. */
    @Override
    public final void onBindViewHolder(SliderViewHolder viewHolder, int position) {
        // position runs from 0 to getCount() - 1.
        SliderImage item = (SliderImage) this.images.get(position);
        Glide.with(this.context).load(item.first).into(viewHolder.image);
    }
}
