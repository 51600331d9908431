/*
 * Binds each row of ChatActivityChat's message list by reading the activity's messages, userId,
 * isPlaying and playingIndex directly, so the row count always follows the size of that list. Each
 * message's content is tested against two patterns, and the result decides which one of the text,
 * image or audio-row views is shown. The play button hands its row's views to chat.playAudio,
 * which drives playback and the icon.
 */
package com.evveza.androidmatkaa.chatSystem;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.AppConstants;

import com.apna555.R;
import com.bumptech.glide.Glide;

import java.util.regex.Pattern;

import models.ChatMessage;

/**
 * ChatActivityChat's messages: the user's on the right, support's on the left. A message whose content
 * is an uploaded (or, while it uploads, a local) image file shows the image, and a tap opens it in
 * ImageViewerActivity; an audio file shows a player row (ChatActivityChat.playAudio); anything else is text.
 */
public final class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.Holder> {
    /**
     * matches() needs the whole content to be one token without whitespace that ends in the
     * extension, in any case: "uploads/a.PNG" is an image, "see a.png" stays text.
     */
    public static final Pattern IMAGE = Pattern.compile("\\S+\\.(jpe?g|png|gif|webp|bmp)", Pattern.CASE_INSENSITIVE);
    /**
     * Also checked by matches(), and only when IMAGE failed, so a ".mp4" file shows the audio
     * player rather than the text.
     */
    public static final Pattern AUDIO = Pattern.compile("\\S+\\.(m4a|mp4|aac|3gp|mp3|ogg|wav)", Pattern.CASE_INSENSITIVE);

    public final ChatActivityChat chat;

    public MessageAdapter(ChatActivityChat chat) {
        this.chat = chat;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView text;
        public final ImageView image;
        public final View audioRow;
        public final ImageButton playButton;
        public final SeekBar seekBar;
        public final TextView position;
        public final TextView length;
        public final TextView time;

        public Holder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.messageText);
            image = itemView.findViewById(R.id.messageImage);
            audioRow = itemView.findViewById(R.id.audioRow);
            playButton = itemView.findViewById(R.id.playButton);
            seekBar = itemView.findViewById(R.id.audioSeek);
            position = itemView.findViewById(R.id.audioPosition);
            length = itemView.findViewById(R.id.audioLength);
            time = itemView.findViewById(R.id.messageTime);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_system_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ChatMessage message = chat.messages.get(position);
        boolean image = IMAGE.matcher(message.content).matches();
        boolean audio = !image && AUDIO.matcher(message.content).matches();
        ((LinearLayout) holder.itemView).setGravity(message.userId == chat.userId ? Gravity.END : Gravity.START);
        holder.text.setText(message.content);
        // Every visibility is set on each bind because holders are recycled and may still show
        // another message's layout.
        holder.text.setVisibility(image || audio ? View.GONE : View.VISIBLE);
        holder.image.setVisibility(image ? View.VISIBLE : View.GONE);
        holder.audioRow.setVisibility(audio ? View.VISIBLE : View.GONE);
        holder.time.setText(message.timestamp);
        if (image) {
            // A server path such as "uploads/x.jpg" gets BASE_URL in front; any other match, such
            // as a local file during upload, loads as given.
            String url = message.content.startsWith("uploads/") ? AppConstants.BASE_URL + message.content : message.content;
            Glide.with(chat).load(url).into(holder.image);
            holder.image.setOnClickListener(v -> chat.startActivity(
                    new Intent(chat, ImageViewerActivity.class).putExtra("image_url", message.content)));
        }
        if (audio) {
            // Only the row at playingIndex shows the pause icon, and only while audio plays.
            boolean playing = chat.isPlaying && chat.playingIndex == position;
            holder.playButton.setImageResource(playing ? R.drawable.ic_pause : R.drawable.ic_play);
            // The adapter position is read at click time, so the right message plays even after
            // rows shift.
            holder.playButton.setOnClickListener(v -> chat.playAudio(holder.getBindingAdapterPosition(),
                    holder.playButton, holder.seekBar, holder.length, holder.position));
        }
    }

    @Override
    public int getItemCount() {
        return chat.messages.size();
    }
}
