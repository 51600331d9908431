package com.evveza.androidmatkaa.chatSystem;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import app.click.SwitchClickListener;
import app.ui.AppConstants;
import app.ui.BackgroundActivity;

import com.bumptech.glide.Glide;

/**
 * Shows a chat image over the whole screen: the "image_url" extra is the image's path on the server,
 * loaded from BASE_URL; a tap closes the screen (SwitchClickListener kind 17).
 */
public class FullScreenImageActivity extends BackgroundActivity {
    public static final String BASE_URL = AppConstants.BASE_URL;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A single view, so the screen needs no layout of its own.
        ImageView imageView = new ImageView(this);
        // The black background fills the bands FIT_CENTER leaves around an image whose shape
        // differs from the screen's.
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(imageView);

        // The extra must be a server path, not a full address: it is appended to BASE_URL as it
        // is.
        String imageUrl = BASE_URL + getIntent().getStringExtra("image_url");
        Glide.with(this).load(imageUrl).into(imageView);
        imageView.setOnClickListener(new SwitchClickListener(17, this));
    }
}
