/*
 * Starts a voice clip as soon as its MediaPlayer is prepared and links that clip's row to the
 * shared playback state on the chat screen. It marks the chat as playing this clip's index, sizes
 * the seek bar and length label from the clip's duration, and replaces any running progress ticker
 * with a new AudioProgressUpdater. The ticker runs on chat.playbackHandler.
 */
package app.chat.listeners;

import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.apna555.R;
import com.evveza.androidmatkaa.chatSystem.ChatActivityChat;

public final class AudioPreparedListener implements MediaPlayer.OnPreparedListener {
    public final ChatActivityChat chat;
    public final TextView          positionLabel;
    public final int               playingIndex;
    public final ImageButton       playButton;
    public final SeekBar           seekBar;
    public final TextView          lengthLabel;

    /**
     * playingIndex is copied into chat.playingIndex once the clip starts, so the chat can tell
     * which row is active.
     */
    public AudioPreparedListener(ChatActivityChat chat, int playingIndex, ImageButton playButton, SeekBar seekBar, TextView lengthLabel, TextView positionLabel) {
        this.chat = chat;
        this.playingIndex = playingIndex;
        this.playButton = playButton;
        this.seekBar = seekBar;
        this.lengthLabel = lengthLabel;
        this.positionLabel = positionLabel;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        ChatActivityChat chat = this.chat;
        mediaPlayer.start();

        chat.isPlaying = true;
        chat.playingIndex = this.playingIndex;
        chat.playbackPosition = 0;
        this.playButton.setImageResource(R.drawable.ic_pause);

        // The duration is in milliseconds, and the seek bar uses the same unit so progress can be
        // set straight from getCurrentPosition. For example, a 95000 ms clip gives a max of 95000.
        int duration = mediaPlayer.getDuration();
        this.seekBar.setMax(duration);
        this.lengthLabel.setText(ChatActivityChat.formatDuration(duration));

        Runnable runnable = chat.playbackTicker;
        Handler handler = chat.playbackHandler;
        // Removing the old ticker first keeps a single update loop on the handler. Otherwise two
        // loops would both write to the seek bar. The handler is used without a null check, so it
        // must already exist.
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }

        chat.playbackTicker = new AudioProgressUpdater(chat, this.seekBar, this.positionLabel);
        handler.post(chat.playbackTicker);
    }
}
