/*
 * Lets the user drag a clip's seek bar to seek within the shared chat player. Audio is paused
 * while the finger is down, the player seeks on each user-driven change, and audio resumes on
 * release only when isPlaying is still set.
 */
package app.chat.listeners;

import android.media.MediaPlayer;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evveza.androidmatkaa.chatSystem.ChatActivityChat;

public final class AudioSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ChatActivityChat chat;
    public final TextView positionLabel;

    public AudioSeekBarListener(ChatActivityChat chat, TextView positionLabel) {
        this.chat = chat;
        this.positionLabel = positionLabel;
    }

    @Override 
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes set by code, such as the 100 ms ticker calling setProgress, come in with
        // fromUser false. They are ignored so the player doesn't seek to where it already is.
        if (fromUser) {
            ChatActivityChat chat = this.chat;
            MediaPlayer mediaPlayer = chat.mediaPlayer;
            if (mediaPlayer != null) {
                // progress is in milliseconds because the seek bar's max was set to the clip
                // duration. Dragging to 30000 therefore seeks to 0:30.
                mediaPlayer.seekTo(progress);
                chat.playbackPosition = progress;
                this.positionLabel.setText(ChatActivityChat.formatDuration(progress));
            }
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        ChatActivityChat chat = this.chat;
        MediaPlayer mediaPlayer = chat.mediaPlayer;
        if (mediaPlayer != null) {
            // Pausing during the drag stops the player and the ticker from fighting the user over
            // the bar. isPlaying is not changed here, so playback can resume on release.
            mediaPlayer.pause();
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        ChatActivityChat chat = this.chat;
        MediaPlayer mediaPlayer = chat.mediaPlayer;
        // Only a clip that was playing before the drag plays on.
        if (mediaPlayer != null && chat.isPlaying) {
            mediaPlayer.start();
        }
    }
}
