package app.ui;

import android.media.MediaPlayer;

/**
 * When a chat row's audio ends, stops the progress ticks and puts the row back to its stopped look
 * (seek bar at 0, play icon). The player stays on that row, so a new tap plays it from the start.
 */
public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ChatAdapter.MessageViewHolder owner;

    public PlaybackCompletionListener(ChatAdapter.MessageViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        ChatAdapter.MessageViewHolder holder = this.owner;
        // Resets through the adapter, which holds the row's ticking and views. The holder is the
        // one this listener was made for.
        holder.adapter.resetHolder(holder);
    }
}
