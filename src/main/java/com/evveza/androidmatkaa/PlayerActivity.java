/*
 * Shows one video. A PlayerView made in code is the whole content, an ExoPlayer is bound to it,
 * and playback starts on the URI in the intent's video_url extra.
 */
package com.evveza.androidmatkaa;

import android.os.Bundle;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import app.ui.BackgroundActivity;

/** Plays the chat video of the "video_url" extra full screen. */
public class PlayerActivity extends BackgroundActivity {
    public ExoPlayer player;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlayerView view = new PlayerView(this);
        setContentView(view);
        player = new ExoPlayer.Builder(this).build();
        view.setPlayer(player);
        // The extra must be set; without it, getStringExtra gives null here.
        player.setMediaItem(MediaItem.fromUri(getIntent().getStringExtra("video_url")));
        player.prepare();
        player.play();
    }

    @Override
    public void onDestroy() {
        // Releases the player built in onCreate before the activity is torn down.
        player.release();
        super.onDestroy();
    }
}
