/*
 * Opens PlayerActivity for a chat message's video when that item is clicked, passing a full URL.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.evveza.androidmatkaa.PlayerActivity;

public final class VideoItemClickListener implements View.OnClickListener {
    public final ChatAdapter owner;
    /**
     * Index into the adapter's messages list, read at click time.
     */
    public final int position;

    @Override
    public final void onClick(View view) {
        ChatAdapter adapter = this.owner;
        Intent intent = new Intent(adapter.context, PlayerActivity.class);
        // The full address is BASE_URL followed by the message's stored filePath, so filePath must
        // be relative to that base.
        intent.putExtra("video_url", AppConstants.BASE_URL + adapter.messages.get(position).filePath);
        adapter.context.startActivity(intent);
    }

    public VideoItemClickListener(ChatAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
