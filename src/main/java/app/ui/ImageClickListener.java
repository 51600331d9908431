package app.ui;

import android.content.Intent;
import android.view.View;

import com.evveza.androidmatkaa.chatSystem.FullScreenImageActivity;

/**
 * Opens the image of the chat message at the position captured when the row was bound in the
 * full-screen viewer, which loads it from the server's base URL like the row does.
 */
public final class ImageClickListener implements View.OnClickListener {
    public final ChatAdapter owner;
    public final int position;

    public ImageClickListener(ChatAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    /**
     * Uses the position captured at bind, so if the messages change without a rebind it may name
     * another message or be out of range.
     */
    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(owner.context, FullScreenImageActivity.class);
        intent.putExtra("image_url", owner.messages.get(position).filePath);
        owner.context.startActivity(intent);
    }
}
