/*
 * Shows one chat image full screen. It reads the image_url extra, builds a full URL under the base
 * uploads path, loads it with Glide scaled to fit, and closes when the image is tapped.
 */
package com.evveza.androidmatkaa.chatSystem;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import com.apna555.R;
import com.bumptech.glide.Glide;

import app.ui.AppConstants;
import app.ui.BackgroundActivity;

public class ImageViewerActivity extends BackgroundActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer_chat);

        // The stored path may or may not already start with uploads/. The replace below removes
        // every occurrence, so both uploads/a.jpg and a.jpg become BASE_URL followed by
        // uploads/a.jpg.
        String imageUrl = getIntent().getStringExtra("image_url");
        ImageView fullScreenImageView = findViewById(R.id.fullScreenImageView);

        // Build complete image URL
        String fullImageUrl = AppConstants.BASE_URL + "uploads/" + imageUrl
                .replace("uploads/", "");

        Log.d("ImageViewerActivity", "Loading full screen image from: " + fullImageUrl);

        Glide.with(this)
                .load(fullImageUrl)
                .fitCenter()
                .into(fullScreenImageView);

        // Close on click
        fullScreenImageView.setOnClickListener(v -> finish());
    }
}
