/*
 * Moves a clip's seek bar and position label forward while audio plays by re-posting itself on
 * chat.playbackHandler every 100 ms. It also records the current position in
 * chat.playbackPosition. The loop ends on its own once the chat's player is gone or isPlaying is
 * false.
 */
package app.chat.listeners;

import android.media.MediaPlayer;
import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evveza.androidmatkaa.chatSystem.ChatActivityChat;

public final class AudioProgressUpdater implements Runnable {
    public final ChatActivityChat chat;
    public final SeekBar          seekBar;
    public final TextView         positionLabel;

    public AudioProgressUpdater(ChatActivityChat chat, SeekBar seekBar, TextView positionLabel) {
        this.chat      = chat;
        this.seekBar   = seekBar;
        this.positionLabel = positionLabel;
    }

    @Override
    public final void run() {
        ChatActivityChat chat = this.chat;
        MediaPlayer mediaPlayer = chat.mediaPlayer;
        // This check is the only exit from the loop. A null player or a paused clip returns
        // without re-posting, so removing the ticker from the handler is not needed to stop it.
        if (mediaPlayer == null || !chat.isPlaying) {
            return;
        }
        try {
            int currentPosition = mediaPlayer.getCurrentPosition();
            this.seekBar.setProgress(currentPosition);
            this.positionLabel.setText(ChatActivityChat.formatDuration(currentPosition));
            chat.playbackPosition = currentPosition;
            // Re-posting sits at the end of the try block. If any call above throws, the catch
            // logs the error and the loop stops.
            chat.playbackHandler.postDelayed(this, 100L);
        } catch (Exception e) {
            Log.e("ChatActivityChat", "Error updating seekbar: " + e.getMessage());
        }
    }
}
