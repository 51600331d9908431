/*
 * Shows chat messages in a RecyclerView and plays audio messages one at a time through one
 * MediaPlayer shared by all rows. Each row's holder listens to its own play button and seek bar. A
 * tap on a different row releases the old player, resets the old holder and prepares a new player
 * for the tapped message. The adapter's Handler callback moves the playing holder's seek bar every
 * 100 ms while audio runs. onBindViewHolder reattaches that playing state to whichever holder is
 * bound to playingPosition as rows scroll.
 */
package app.ui;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import app.util.UiHelper;

import com.apna555.R;

import java.io.IOException;
import java.util.ArrayList;

public final class ChatAdapter extends RecyclerView.Adapter implements Handler.Callback{
    public final Context context;
    /**
     * The constructor replaces this with the caller's own list, so getItemCount and
     * onBindViewHolder see whatever the caller later puts into that list.
     */
    public ArrayList<ChatMessage> messages = new ArrayList<>();

    /**
     * Holds one row's views and also acts as their listener, so the play logic runs inside the
     * holder. It reaches the adapter's shared player, currentHolder and playingPosition through
     * the outer instance.
     */
    public final class MessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,SeekBar.OnSeekBarChangeListener, View.OnLongClickListener {
        /** The adapter this row belongs to; the player callbacks reach the shared player through it. */
        public final ChatAdapter adapter = ChatAdapter.this;

        public final TextView messageText;
        public final LinearLayout parentView;
        public final LinearLayout imageLayout;
        public final LinearLayout audioLayout;
        public final TextView timeText;
        public final TextView imageTime;
        public final TextView audioTime;
        public final ImageView imageAttachment;
        public final ImageView videoAttachment;
        public final LinearLayout messageLayout;
        public ImageView playPauseButton;
        public final TextView videoTime;
        public final LinearLayout videoLayout;
        public final TextView runningTime;
        public final SeekBar seekBar;
        public final ProgressBar progressBar;

        public MessageViewHolder(View itemView) {
            super(itemView);

            progressBar = itemView.findViewById(R.id.imageLoadingProgressBar);

            messageText = itemView.findViewById(R.id.messageTextView);
            parentView = itemView.findViewById(R.id.parentView);
            imageLayout = itemView.findViewById(R.id.imgView);
            audioLayout = itemView.findViewById(R.id.audioView);
            timeText = itemView.findViewById(R.id.time_text);
            imageTime = itemView.findViewById(R.id.time_image);
            audioTime = itemView.findViewById(R.id.time_audio);
            imageAttachment = itemView.findViewById(R.id.imageAttachmentImageView);
            videoAttachment = itemView.findViewById(R.id.videoAttachmentImageView);
            messageLayout = itemView.findViewById(R.id.msgView);
            playPauseButton = itemView.findViewById(R.id.ivPlayPause);
            videoTime = itemView.findViewById(R.id.video_time);
            videoLayout = itemView.findViewById(R.id.videoView);
            runningTime = itemView.findViewById(R.id.running_time);

            seekBar = itemView.findViewById(R.id.sbProgress);

            // Listeners are attached once, when the holder is created, and stay with it as
            // RecyclerView rebinds it to other positions. That is why onClick looks up the row's
            // position at click time instead of storing it here.
            seekBar.setOnSeekBarChangeListener(this);
            // Setup on click function
            playPauseButton.setOnClickListener(this);
            playPauseButton.setOnLongClickListener(this);
            playPauseButton = itemView.findViewById(R.id.ivPlayPause);
        }

        /**
         * Returning true consumes the long press on the play button, so it does not also count as
         * a click.
         */
        @Override
        public boolean onLongClick(View v) {
            return true;
        }

        /**
         * If the tapped row is the one already loaded, a tap pauses or resumes it; otherwise
         * playback switches to this row. Example: with playingPosition 2, a tap on row 2 pauses or
         * resumes. A tap on row 5 resets row 2's holder, releases the player, sets playingPosition
         * to 5 and prepares row 5's file.
         */
        @Override
        public void onClick(View v) {
            Log.e("play","0");
            // Check if the Clicked position and playing items are same
            if (getBindingAdapterPosition() == ChatAdapter.this.playingPosition) {
             //Check media player
                Log.e("play","1");
                if (ChatAdapter.this.player.isPlaying()) {
                    Log.e("play","2");
                    // Pause the player if it's already playing
                    ChatAdapter.this.player.pause();
                } else {
                    Log.e("play","3");
                    // Resume the player if it's already paused
                    ChatAdapter.this.player.start();
                }
            } else {
                Log.e("play","4");
                // Set the current playing position
                ChatAdapter.this.playingPosition =getBindingAdapterPosition();

                // There is no player before the first preparePlayer. On later taps the old one is
                // released, because preparePlayer builds a new instance rather than reusing it.
                if (ChatAdapter.this.player != null) {
                    Log.e("play","5");
                    // Reset the current item if it's already happening
                    if (ChatAdapter.this.currentHolder != null) {
                        Log.e("play","6");
                        // Reset the UI state of the previous holder
                        ChatAdapter.this.resetHolder(ChatAdapter.this.currentHolder);
                    }
                    // Release the current MediaPlayer instance
                    ChatAdapter.this.player.release();
                }
                // Set the new current holder
                ChatAdapter.this.currentHolder = this;
                try {
                    Log.e("play","7");
                    // Prepare the player with the data source
                    preparePlayer();
                } catch (IOException e) {
                    // A failure to set the data source is rethrown unchecked, because onClick
                    // cannot declare IOException.
                    throw new RuntimeException(e);
                }
            }
            // Update the UI (play/pause button and SeekBar) based on the current player state
            ChatAdapter.this.updatePlayback();
        }

        /**
         * Only user drags move the player. The setProgress calls from handleMessage and
         * updatePlayback also fire this callback, but with fromUser false, so the ticker never
         * seeks the player to its own position. Progress is in the milliseconds that
         * getCurrentPosition reports.
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // If the progress changes and the change is user-initiated (not programmatic)
            if (fromUser) {
                // Seek the player to the new progress
                ChatAdapter.this.player.seekTo(progress);
            }
        }

        /**
         * Builds a fresh player for the message at playingPosition and loads it without blocking.
         * The URL is AppConstants.BASE_URL followed by that message's filePath.
         */
        public final void preparePlayer() throws IOException {
            // Create a new MediaPlayer instance
            ChatAdapter.this.player = new MediaPlayer();
            // Set the audio stream type to music (STREAM_MUSIC)
            ChatAdapter.this.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Set the data source for the player (URL)
            ChatAdapter.this.player.setDataSource(AppConstants.BASE_URL +messages.get(playingPosition).filePath);
            // Prepare the player asynchronously
            ChatAdapter.this.player.prepareAsync();
            // Set the OnPreparedListener to handle when the player is ready
            ChatAdapter.this.player.setOnPreparedListener(new ChatAudioPreparedListener(this));
            ChatAdapter.this.player.setOnCompletionListener(new PlaybackCompletionListener(this));


        }

        /**
         * Required by the seek bar listener interface; seeking is handled in onProgressChanged
         * alone.
         */
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * The progress ticker. Each PROGRESS_UPDATE copies the player position to currentHolder's seek
     * bar and posts the next message 100 ms later. The chain therefore keeps running until
     * resetHolder or updatePlayback removes the pending message. Any other message code is
     * returned as not handled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == PROGRESS_UPDATE) {
            ChatAdapter.this.currentHolder.seekBar.setProgress(ChatAdapter.this.player.getCurrentPosition());
            ChatAdapter.this.progressHandler.sendEmptyMessageDelayed(PROGRESS_UPDATE, 100);
            return true;
        }
        return false;
    }
    /**
     * The message code of the ticker; removeMessages uses it to cancel the chain.
     */
    private  final int PROGRESS_UPDATE = 1845;
    public MediaPlayer player;
    public MessageViewHolder currentHolder;
    /**
     * Adapter position of the message loaded in the player. It is -1 until an audio row has been
     * tapped, and -1 matches no row.
     */
    public int playingPosition;
    public  final Handler progressHandler;

    public ChatAdapter(Context context, ArrayList<ChatMessage> messages) {
        this.context = context;
        this.messages = messages;
        playingPosition = -1;
        // Handler(Callback) binds to the Looper of the thread that builds the adapter and routes
        // its messages to handleMessage.
        progressHandler = new Handler(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = UiHelper.inflate(parent, R.layout.chat_item, parent, false);
        return new MessageViewHolder(view);
    }

    /**
     * Every layout is hidden first because holders are reused, and then at most one is shown. A
     * message whose text is empty or equals "file" is an attachment, shown by its type (image,
     * audio or video). Any other text is shown as a text bubble. An attachment with any other type
     * leaves all four layouts hidden.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessageViewHolder viewHolder = (MessageViewHolder) holder;
        int gravity;

        int isAdmin = context.getSharedPreferences("cuevasoft", 0).getInt("is_admin", 0);
        // is_admin defaults to 0. An admin sees fromAdmin flipped, so the viewer's own messages
        // come out false and align right, and the other side's align left. Example: an admin
        // viewing an admin message gets false, so RIGHT.
        boolean isCurrentUser = isAdmin == 1?!messages.get(position).fromAdmin:messages.get(position).fromAdmin;

        gravity = isCurrentUser ?  Gravity.LEFT:Gravity.RIGHT;
        viewHolder.parentView.setGravity(gravity);
        viewHolder.audioLayout.setVisibility(View.GONE);
        viewHolder.imageLayout.setVisibility(View.GONE);
        viewHolder.messageLayout.setVisibility(View.GONE);
        viewHolder.videoLayout.setVisibility(View.GONE);
        if (messages.get(position).text.isEmpty() || messages.get(position).text.equals("file")) {
            if (messages.get(position).type.equals("image")) {
                viewHolder.imageLayout.setVisibility(View.VISIBLE);
                viewHolder.imageTime.setText(messages.get(position).time);
                viewHolder.imageLayout.setOnClickListener(new ImageClickListener(this,position));
                com.bumptech.glide.Glide.with(context).load(AppConstants.BASE_URL+messages.get(position).filePath).listener(new ProgressBarHider(viewHolder.progressBar)).into(viewHolder.imageAttachment);
            } else {
                if (messages.get(position).type.equals("audio")) {
                    viewHolder.audioLayout.setVisibility(View.VISIBLE);
                    viewHolder.audioTime.setText(messages.get(position).time);
                    viewHolder.runningTime.setText(messages.get(position).duration);
                    // The holder now showing the playing message becomes currentHolder again, so
                    // the ticker and updatePlayback follow the audio to that holder. Any other
                    // audio row is reset, in case its reused holder last showed the playing
                    // message.
                    if (position==playingPosition)
                    {
                        currentHolder=viewHolder;
                        updatePlayback();
                    }
                    else {
                        resetHolder(viewHolder);
                    }
                } else {
                    if (messages.get(position).type.equals("video")) {
                      viewHolder.videoLayout.setVisibility(View.VISIBLE);
                      // The listener captures this bind's position, and it is replaced each time
                      // the holder is rebound.
                      viewHolder.videoLayout.setOnClickListener(new VideoItemClickListener(this,position));
                      viewHolder.videoTime.setText(messages.get(position).time);
                        com.bumptech.glide.Glide.with(context).load(AppConstants.BASE_URL+messages.get(position).thumbnailPath).into(viewHolder.videoAttachment);

                    }
                }
            }
        } else {
            viewHolder.messageLayout.setVisibility(View.VISIBLE);
            viewHolder.timeText.setText(messages.get(position).time);
            viewHolder.messageText.setText(messages.get(position).text);
        }
    }

    /**
     * Returns an audio row to its idle look. The ticker is cancelled only when the holder is
     * currentHolder, because the chain writes to currentHolder. Resetting any other holder leaves
     * the chain running.
     */
    public void resetHolder(MessageViewHolder holder) {
        if (holder == currentHolder) {
            progressHandler.removeMessages(PROGRESS_UPDATE);
        }
        holder.seekBar.setEnabled(false);
        holder.seekBar.setProgress(0);
        holder.playPauseButton.setImageResource(R.drawable.playico);
    }


    /**
     * Syncs currentHolder with the player: the seek bar is set to the current position and
     * enabled. While the player is playing, it posts a ticker message and shows the pause icon;
     * otherwise it cancels the chain and shows the play icon. Both currentHolder and player must
     * be non-null here.
     */
    public final void updatePlayback() {
        // Update SeekBar progress
        currentHolder.seekBar.setProgress(player.getCurrentPosition());

        // Enable SeekBar
        currentHolder.seekBar.setEnabled(true);

        // Check if the player is currently playing
        if (player.isPlaying()) {
            // Send delayed message to update progress periodically
            progressHandler.sendEmptyMessageDelayed(PROGRESS_UPDATE, 100);
            // Set play/pause button resource to pause icon
            currentHolder.playPauseButton.setImageResource(R.drawable.pauseico);
        } else {
            // Remove pending progress update messages
            progressHandler.removeMessages(PROGRESS_UPDATE);
            // Set play/pause button resource to play icon
            currentHolder.playPauseButton.setImageResource(R.drawable.playico);
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }
}
