/*
 * Resets a voice clip's playback when its MediaPlayer reaches the end. It clears the playing flag,
 * the playing index and the stored position held on the chat screen, puts the clip's own button,
 * seek bar and position label back to their start state, then hands off to the chat's stopAudio.
 */
package app.chat.listeners;

import android.media.MediaPlayer;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.apna555.R;
import com.evveza.androidmatkaa.chatSystem.ChatActivityChat;

public final class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ChatActivityChat chat;
    public final ImageButton playButton;
    public final SeekBar seekBar;
    public final TextView positionLabel;

    public AudioCompletionListener(ChatActivityChat chat, ImageButton playButton, SeekBar seekBar, TextView positionLabel) {
        this.chat = chat;
        this.playButton = playButton;
        this.seekBar = seekBar;
        this.positionLabel = positionLabel;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        ChatActivityChat chat = this.chat;
        chat.isPlaying = false;
        chat.playingIndex = -1;
        chat.playbackPosition = 0;
        this.playButton.setImageResource(R.drawable.ic_play);
        this.seekBar.setProgress(0);
        this.positionLabel.setText("0:00");
        chat.stopAudio();
    }
}
