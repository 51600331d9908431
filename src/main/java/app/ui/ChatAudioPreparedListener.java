/*
 * When a chat audio clip finishes preparing, sizes the adapter's current seek bar to the clip,
 * starts playback and then has the adapter update its playback display.
 */
package app.ui;

import android.media.MediaPlayer;

public final class ChatAudioPreparedListener implements MediaPlayer.OnPreparedListener {
    public final ChatAdapter.MessageViewHolder owner;

    @Override
    public final void onPrepared(MediaPlayer player) {
        ChatAdapter.MessageViewHolder holder = this.owner;
        ChatAdapter adapter = holder.adapter;
        // Uses the adapter's own player for the duration, in milliseconds, and sets the maximum
        // before playback starts so the bar's range is in place for the first update.
        adapter.currentHolder.seekBar.setMax(adapter.player.getDuration());
        player.start();
        holder.adapter.updatePlayback();
    }

    public ChatAudioPreparedListener(ChatAdapter.MessageViewHolder owner) {
        this.owner = owner;
    }
}
