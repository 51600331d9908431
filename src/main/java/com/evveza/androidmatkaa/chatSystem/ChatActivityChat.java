package com.evveza.androidmatkaa.chatSystem;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.listeners.AudioCompletionListener;
import app.chat.listeners.AudioPreparedListener;
import app.chat.listeners.AudioSeekBarListener;
import app.chat.listeners.ChatWebSocketListener;
import app.chat.listeners.ImageUploadCallback;
import app.chat.listeners.PeriodicRefreshRunnable;
import app.chat.listeners.RecordingTimerRunnable;
import app.click.ClickDispatcher;
import app.click.ClickDispatcher2;
import app.click.SwitchClickListener;
import app.ui.ActionClickListener;
import app.ui.AppConstants;
import app.ui.BackgroundActivity;

import com.apna555.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import models.ChatMessage;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.WebSocket;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The chat-system conversation with support, for the chat in the "chat_id" extra ("category_id" names its
 * category). Messages come from the history ({action:"get_messages"}, reloaded every 2 s while the screen
 * is shown) and from the chat web socket ({type:"new_message"}; {type:"chat_ended"} returns to the
 * categories). Text is sent with {action:"send"} (ActionClickListener kind 16); an image from the gallery
 * (click/ClickDispatcher kind 16) or a voice message of up to 60 s (SwitchClickListener kind 16) is
 * uploaded to UPLOAD_URL and shown as a placeholder until the upload is stored. Voice messages play in
 * their rows through playAudio. The call button opens CallActivity for this chat.
 */
public class ChatActivityChat extends BackgroundActivity {
    /** The chat web socket: ws:// on the host and port of AppConstants.BASE_URL, path "ws". */
    public static final String SOCKET_URL;
    /** Multipart upload of an image or voice message (fields chat_id, user_id and file). */
    public static final String UPLOAD_URL = AppConstants.BASE_URL + "upload.php";

    static {
        HttpUrl base = HttpUrl.get(AppConstants.BASE_URL);
        SOCKET_URL = "ws://" + base.host() + ":" + base.port() + "/ws";
    }

    public static final String[] audioPermissions = {"android.permission.RECORD_AUDIO"};
    /** Checked by the record button; the image picker puts its storage permissions here. */
    public static String[] permissions = {"android.permission.RECORD_AUDIO"};
    /** Asked for (request code 2) when the image picker lacks its permission. */
    public static final String[] PERMISSIONS = Build.VERSION.SDK_INT >= 33
            ? new String[]{"android.permission.READ_MEDIA_IMAGES"}
            : new String[]{"android.permission.READ_EXTERNAL_STORAGE"};

    public int userId;
    public int chatId;
    public int categoryId;
    public final ArrayList<ChatMessage> messages = new ArrayList<>();
    public RecyclerView.Adapter<?> chatAdapter;
    public EditText messageInput;
    /** 0-100 over the 60 s a recording may last. */
    public ProgressBar recordingProgress;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Handler recordHandler = new Handler(Looper.getMainLooper());
    public final Handler playbackHandler = new Handler(Looper.getMainLooper());
    public final Runnable refresher = new PeriodicRefreshRunnable(this);
    public WebSocket webSocket;

    public MediaPlayer mediaPlayer;
    public boolean isPlaying;
    public int playingIndex = -1;
    public int playbackPosition;
    public Runnable playbackTicker;

    public MediaRecorder recorder;
    public File recordingFile;
    public boolean isRecording;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_system);
        messageInput = findViewById(R.id.messageInput);
        recordingProgress = findViewById(R.id.recordingProgress);
        RecyclerView list = findViewById(R.id.messageList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps the newest messages, the last in the list, in view at the
        // bottom.
        layoutManager.setStackFromEnd(true);
        list.setLayoutManager(layoutManager);
        chatAdapter = new MessageAdapter(this);
        list.setAdapter(chatAdapter);
        findViewById(R.id.send).setOnClickListener(new ActionClickListener(this, 16));
        findViewById(R.id.attach).setOnClickListener(new ClickDispatcher(16, this));
        findViewById(R.id.record).setOnClickListener(new SwitchClickListener(16, this));
        findViewById(R.id.back).setOnClickListener(new ClickDispatcher2(14, this));
        findViewById(R.id.call).setOnClickListener(v -> startActivity(new Intent(this, CallActivity.class).putExtra("chat_id", chatId)));
        // -1 for a missing user id, chat id or category id; they are sent to the server as is.
        userId = getSharedPreferences("ChatApna", MODE_PRIVATE).getInt("user_id", -1);
        chatId = getIntent().getIntExtra("chat_id", -1);
        categoryId = getIntent().getIntExtra("category_id", -1);
        // Opened once per screen and closed in onDestroy.
        webSocket = ChatNetwork.requestQueue.newWebSocket(new Request.Builder().url(SOCKET_URL).build(), new ChatWebSocketListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling runs only while the screen is shown; onPause removes the pending refresh.
        handler.post(refresher);
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(refresher);
    }

    @Override
    public void onDestroy() {
        stopAudio();
        // The flag and timer are cleared first, so RecordingTimerRunnable cannot act on a released
        // recorder. An unfinished recording is not uploaded.
        if (isRecording) {
            isRecording = false;
            recordHandler.removeCallbacksAndMessages(null);
            recorder.release();
            recorder = null;
        }
        webSocket.close(1000, null);
        super.onDestroy();
    }

    /**
     * Reloads the whole history of the chat into messages; a failure is only logged, the next poll
     * tries again.
     */
    public final void loadHistory() {
        try {
            JSONObject data = new JSONObject();
            data.put("action", "get_messages");
            data.put("chat_id", chatId);
            data.put("user_id", userId);
            ChatNetwork.sendRequest("chat.php", data, new ChatNetwork.ResponseListener() {
                @Override
                public void onSuccess(JSONObject response) {
                    // Responses that arrive after the screen began finishing are dropped.
                    if (isFinishing()) return;
                    try {
                        if (!response.getBoolean("success")) {
                            onError(response.optString("error", "Failed to load messages"));
                            return;
                        }
                        JSONArray array = response.getJSONArray("messages");
                        // The list is replaced wholesale by the server's history. A pending upload
                        // placeholder therefore vanishes on the next poll if the server does not
                        // have it yet.
                        messages.clear();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject item = array.getJSONObject(i);
                            messages.add(new ChatMessage(item.getInt("chat_id"), item.getInt("user_id"),
                                    item.getString("content"), item.getString("timestamp")));
                        }
                        chatAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        // A malformed response is logged the same way as a failed request.
                        onError(e.getMessage());
                    }
                }

                @Override
                public void onError(String error) {
                    Log.e("ChatActivityChat", "Error loading history: " + error);
                }
            });
        } catch (Exception e) {
            Log.e("ChatActivityChat", "Error loading history", e);
        }
    }

    public final void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** Opens the gallery; the picked image comes back to onActivityResult with request code 1. */
    public final void pickImage() {
        Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(galleryIntent, "Select Image"), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no URI, does nothing.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            uploadImage(data.getData());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, which means an interrupted request, counts as refused.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        // 2 is the image permission request; 3 retries the record toggle.
        if (requestCode == 2) {
            if (granted) {
                pickImage();
            } else {
                showError("Permission needed to send images");
            }
        } else if (requestCode == 3) {
            if (granted) {
                toggleRecording();
            } else {
                showError("Permission needed to record voice messages");
            }
        }
    }

    public final void uploadImage(Uri uri) {
        String type = getContentResolver().getType(uri);
        // Providers that report no type are treated as JPEG.
        if (type == null) {
            type = "image/jpeg";
        }
        // The whole image is read into memory before the upload starts.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
        } catch (IOException e) {
            showError("Cannot read the image: " + e.getMessage());
            return;
        }
        // For example, "image/png" gives the file name "image.png", and an unknown type gives
        // "image.jpg".
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        String fileName = "image." + (extension != null ? extension : "jpg");
        // The content URI string becomes the placeholder's content.
        upload(RequestBody.create(bytes.toByteArray(), MediaType.get(type)), fileName, uri.toString());
    }

    /**
     * Shows a placeholder message (its content is the local file) and POSTs the file; ImageUploadCallback
     * replaces the placeholder with the stored message, or drops it and shows the error.
     */
    public final void upload(RequestBody file, String fileName, String localPath) {
        ChatMessage pending = new ChatMessage(chatId, userId, localPath,
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        messages.add(pending);
        chatAdapter.notifyDataSetChanged();
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("chat_id", String.valueOf(chatId))
                .addFormDataPart("user_id", String.valueOf(userId))
                .addFormDataPart("file", fileName, file)
                .build();
        Request request = new Request.Builder().url(UPLOAD_URL).post(body).build();
        // Asynchronous; the callback gets the pending object so it can find that exact placeholder
        // again.
        ChatNetwork.requestQueue.newCall(request).enqueue(new ImageUploadCallback(this, pending));
    }

    public final void toggleRecording() {
        if (isRecording) {
            stopRecording();
        } else {
            startRecording();
        }
    }

    /** Records AAC audio into the cache; RecordingTimerRunnable moves the bar and stops at 60 s. */
    public final void startRecording() {
        // The millisecond timestamp keeps each recording's file name distinct.
        recordingFile = new File(getCacheDir(), "voice_" + System.currentTimeMillis() + ".m4a");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(recordingFile.getPath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            // On any setup failure the recorder is released and isRecording stays false, so the
            // next tap starts a new recording.
            recorder.release();
            recorder = null;
            showError("Recording failed: " + e.getMessage());
            return;
        }
        // Set only after start() succeeded, so toggleRecording calls stopRecording only on a
        // running recorder.
        isRecording = true;
        recordHandler.post(new RecordingTimerRunnable(this, System.currentTimeMillis()));
    }

    /** Ends the recording and uploads it as a voice message. */
    public final void stopRecording() {
        isRecording = false;
        // The timer is removed before stop() so it cannot stop the recorder a second time.
        recordHandler.removeCallbacksAndMessages(null);
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() fails when nothing was recorded yet (a tap right after the start).
            recorder.release();
            recorder = null;
            recordingFile.delete();
            showError("Recording too short");
            return;
        }
        recorder.release();
        recorder = null;
        // "audio/mp4" matches the MPEG_4 container with AAC set in startRecording.
        upload(RequestBody.create(recordingFile, MediaType.get("audio/mp4")), recordingFile.getName(), recordingFile.getPath());
    }

    /**
     * Plays the voice message at index (its content is the file's path on the server), or pauses and
     * resumes it when it is the one playing. lengthLabel shows its length, positionLabel its position.
     */
    public final void playAudio(int index, ImageButton playButton, SeekBar seekBar, TextView lengthLabel, TextView positionLabel) {
        // Tapping the row that is already loaded pauses or resumes the same player without
        // preparing it again.
        if (index == playingIndex && mediaPlayer != null) {
            if (isPlaying) {
                mediaPlayer.pause();
                // The position is kept so it can be shown while paused.
                playbackPosition = mediaPlayer.getCurrentPosition();
                isPlaying = false;
                playButton.setImageResource(R.drawable.ic_play);
            } else {
                mediaPlayer.start();
                isPlaying = true;
                playButton.setImageResource(R.drawable.ic_pause);
                playbackHandler.post(playbackTicker);
            }
            return;
        }
        // Any other row releases the current player first; only one voice message plays at a time.
        stopAudio();
        mediaPlayer = new MediaPlayer();
        try {
            // The message content is a server path and is appended to BASE_URL.
            mediaPlayer.setDataSource(AppConstants.BASE_URL + messages.get(index).content);
        } catch (IOException e) {
            stopAudio();
            showError("Cannot play the voice message: " + e.getMessage());
            return;
        }
        mediaPlayer.setOnPreparedListener(new AudioPreparedListener(this, index, playButton, seekBar, lengthLabel, positionLabel));
        mediaPlayer.setOnCompletionListener(new AudioCompletionListener(this, playButton, seekBar, positionLabel));
        seekBar.setOnSeekBarChangeListener(new AudioSeekBarListener(this, positionLabel));
        // Preparation finishes asynchronously; AudioPreparedListener receives the player once it
        // is ready.
        mediaPlayer.prepareAsync();
    }

    /** Stops the position ticks and releases the player. */
    public final void stopAudio() {
        if (playbackTicker != null) {
            playbackHandler.removeCallbacks(playbackTicker);
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Reset so the next playAudio call for any row starts from the beginning.
        isPlaying = false;
        playingIndex = -1;
        playbackPosition = 0;
    }

    /** Milliseconds as minutes and two-digit seconds: 75000 gives "1:15". */
    public static String formatDuration(int ms) {
        // Integer division drops the remainder: 75999 ms also gives "1:15". Minutes are not
        // capped, so 3600000 gives "60:00".
        int seconds = ms / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
