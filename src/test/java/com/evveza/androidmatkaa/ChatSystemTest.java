/*
 * Runs the chat screens under Robolectric against StandIn's chat endpoints and admin calls. Chat
 * users are registered through chat.php and their id is written into the app's "ChatApna"
 * preferences, which the screens read back. openChat then waits until StandIn reports a socket for
 * the chat, so admin pushes reach the screen. Tests drive sign-in, category choice, messages,
 * image and voice uploads, permission dialogs and the call. They check both the screens and the
 * record StandIn returns from admin/chat.
 */
package com.evveza.androidmatkaa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.listeners.RecordingTimerRunnable;
import app.ui.AppConstants;

import com.apna555.R;
import com.evveza.androidmatkaa.chatSystem.CallActivity;
import com.evveza.androidmatkaa.chatSystem.CategoryActivity;
import com.evveza.androidmatkaa.chatSystem.ChatActivityChat;
import com.evveza.androidmatkaa.chatSystem.ChatMainActivity;
import com.evveza.androidmatkaa.chatSystem.ImageViewerActivity;
import com.evveza.androidmatkaa.chatSystem.SplashActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import models.ChatMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The chat system: sign in, categories, a chat's messages, attachments and the call, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatSystemTest {
    /**
     * Granted at application level before screens that record audio or pick images. The
     * permission-dialog test instead leaves them ungranted and answers the request itself.
     */
    private static final String[] PERMISSIONS = {"android.permission.RECORD_AUDIO", "android.permission.READ_MEDIA_IMAGES"};
    /**
     * The same preferences file the chat screens use, so writing user_id here signs the device in,
     * and reading it shows what the screens stored.
     */
    private final SharedPreferences chatPrefs = RuntimeEnvironment.getApplication().getSharedPreferences("ChatApna", Context.MODE_PRIVATE);

    /** A chat user registered on the stand-in and kept as this device's ("ChatApna" user_id); returns its id. */
    private int chatUser() throws Exception {
        // A fresh mobile is used as the username, so each call registers a new user and no test
        // shares a chat user.
        int id = StandIn.post("chat.php", "action", "register", "username", StandIn.newMobile()).getInt("user_id");
        // apply() writes to memory at once, so the screens built next read the id.
        chatPrefs.edit().putInt("user_id", id).apply();
        return id;
    }

    /** The chat screen of a new chat of a new user in category 1, once its socket is registered. */
    private ChatActivityChat openChat() throws Exception {
        // Category 1 is passed both to create and in the intent. The chat_id from StandIn
        // identifies the chat in every later admin call.
        int chatId = StandIn.post("chat.php", "action", "create", "user_id", String.valueOf(chatUser()), "category_id", "1").getInt("chat_id");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivityChat.class).putExtra("chat_id", chatId).putExtra("category_id", 1);
        ChatActivityChat chat = Robolectric.buildActivity(ChatActivityChat.class, intent).setup().get();
        // Until the screen's socket is registered, a message pushed by admin/chat-send would have
        // no receiver.
        StandIn.waitFor(() -> chatState(chatId).optInt("sockets") > 0);
        return chat;
    }

    /** What the stand-in holds for the chat: {chat, messages}. */
    private static JSONObject chatRecord(int chatId) {
        // Checked exceptions are turned into AssertionError, so the waitFor conditions can call
        // this without handling them.
        try {
            return StandIn.post("admin/chat", "chat_id", String.valueOf(chatId));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static JSONObject chatState(int chatId) {
        // optJSONObject returns null when the record has no "chat" entry.
        return chatRecord(chatId).optJSONObject("chat");
    }

    /** The row view at the position, after a layout pass of the list. */
    private static View row(RecyclerView list, int position) {
        // An exact 1080 by 1920 layout binds the visible rows. A position that is not laid out
        // gives null and then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Intent nextScreen(Activity activity) throws InterruptedException {
        // Peeking does not consume the intent. The wait allows screens that start the next one
        // after a network reply, and the following get then removes it.
        StandIn.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static boolean shows(ChatActivityChat chat, String content) {
        // Matches the whole content exactly, so the first message's title and topic must be given
        // with the newline.
        return chat.messages.stream().anyMatch(message -> message.content.equals(content));
    }

    @Test
    public void newUserIsSignedUpUnderTheAccountsMobileAndLandsOnTheCategories() throws Exception {
        // The account's mobile is what the chat sign-in uses as its username; a starting wallet of
        // 0 is enough.
        String mobile = StandIn.signUp(0);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash routes after a delay, so a second of main-looper time is run before its
        // started activity is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(ChatMainActivity.class.getName(), main.getComponent().getClassName());

        ChatMainActivity signIn = Robolectric.buildActivity(ChatMainActivity.class, main).setup().get();
        assertEquals(CategoryActivity.class.getName(), nextScreen(signIn).getComponent().getClassName());
        int userId = chatPrefs.getInt("user_id", -1);
        // Logging in with the same mobile returns the id the sign-in screen stored, showing the
        // user was registered under that mobile.
        assertEquals(userId, StandIn.post("chat.php", "action", "login", "username", mobile).getInt("user_id"));

        // Next time the splash routes by the kept id: no open chat, so the categories.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(CategoryActivity.class.getName(), nextScreen(again).getComponent().getClassName());
    }

    @Test
    public void signInWithoutAMobileShowsTheServersError() throws Exception {
        // No account is signed up, so the sign-in sends no username and StandIn answers with its
        // error.
        ChatMainActivity signIn = Robolectric.buildActivity(ChatMainActivity.class).setup().get();
        StandIn.waitFor(() -> "Username is required".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(signIn).getNextStartedActivity());
        // -1 is the default when no id was kept, so the failed sign-in wrote nothing.
        assertEquals(-1, chatPrefs.getInt("user_id", -1));
    }

    @Test
    public void aCategoryOpensANewChatThatStartsWithItsTopic() throws Exception {
        int userId = chatUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        CategoryActivity categories = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        RecyclerView list = categories.findViewById(R.id.categoryList);
        // The categories arrive from StandIn asynchronously, so the list is waited on until all
        // three rows are present.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 3);
        View withdrawal = row(list, 1);
        assertEquals("Withdrawal", ((TextView) withdrawal.findViewById(R.id.categoryName)).getText().toString());

        withdrawal.performClick();
        Intent chat = nextScreen(categories);
        assertEquals(ChatActivityChat.class.getName(), chat.getComponent().getClassName());
        // Row 1 is Withdrawal and carries category_id 2.
        assertEquals(2, chat.getIntExtra("category_id", -1));
        int chatId = chat.getIntExtra("chat_id", -1);
        JSONObject record = chatRecord(chatId);
        assertEquals(userId, record.getJSONObject("chat").getInt("user_id"));
        // A new chat's first stored message is the category name, a newline, then its topic.
        assertEquals("Withdrawal\nA question about a withdrawal", record.getJSONArray("messages").getJSONObject(0).getString("content"));
        // The categories screen finishes once it has started the chat.
        assertTrue(categories.isFinishing());
        ChatActivityChat opened = Robolectric.buildActivity(ChatActivityChat.class, chat).setup().get();
        StandIn.waitFor(() -> shows(opened, "Withdrawal\nA question about a withdrawal"));

        // The splash now finds the open chat and returns to it.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(chatId, nextScreen(splash).getIntExtra("chat_id", -1));
    }

    @Test
    public void aChatThatCannotBeCreatedShowsTheError() throws Exception {
        // 987654 is an id StandIn never registered, so creating a chat for it fails.
        chatPrefs.edit().putInt("user_id", 987654).apply();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        CategoryActivity categories = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        RecyclerView list = categories.findViewById(R.id.categoryList);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 3);
        row(list, 0).performClick();
        StandIn.waitFor(() -> "Unknown chat user".equals(ShadowToast.getTextOfLatestToast()));
        // No chat screen is started after the failure.
        assertNull(shadowOf(categories).getNextStartedActivity());
    }

    @Test
    public void messagesAreSentPushedAndTheEndedChatReturnsToTheCategories() throws Exception {
        ChatActivityChat chat = openChat();
        chat.messageInput.setText("Where is my deposit?");
        chat.findViewById(R.id.send).performClick();
        StandIn.waitFor(() -> shows(chat, "Where is my deposit?"));
        // The input is cleared after sending.
        assertEquals("", chat.messageInput.getText().toString());
        JSONObject kept = chatRecord(chat.chatId).getJSONArray("messages").getJSONObject(0);
        assertEquals("Where is my deposit?", kept.getString("content"));
        // The stored message carries the sender's user id, which the screen holds as userId.
        assertEquals(chat.userId, kept.getInt("user_id"));

        StandIn.post("admin/chat-send", "chat_id", String.valueOf(chat.chatId), "message", "We are checking it");
        StandIn.waitFor(() -> shows(chat, "We are checking it"));
        // The pushed reply is the second message, so it is rendered at row 1 after the sent one.
        View pushed = row(chat.findViewById(R.id.messageList), 1);
        assertEquals("We are checking it", ((TextView) pushed.findViewById(R.id.messageText)).getText().toString());

        StandIn.post("admin/chat-end", "chat_id", String.valueOf(chat.chatId));
        // Ending the chat on StandIn reaches the screen, which opens the categories and finishes.
        assertEquals(CategoryActivity.class.getName(), nextScreen(chat).getComponent().getClassName());
        assertTrue(chat.isFinishing());
    }

    @Test
    public void anEmptyMessageIsNotSent() throws Exception {
        ChatActivityChat chat = openChat();
        // Input of only spaces counts as empty.
        chat.messageInput.setText("   ");
        chat.findViewById(R.id.send).performClick();
        // Nothing should arrive, so there is no condition to wait on. The pause and a main-looper
        // run give any send time to land before the check.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(0, chatRecord(chat.chatId).getJSONArray("messages").length());
        assertTrue(chat.messages.isEmpty());
    }

    @Test
    public void anImageAndAVoiceNoteAreUploadedShownAndOpened() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        ChatActivityChat chat = openChat();
        RecyclerView list = chat.findViewById(R.id.messageList);
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        File picked = new File(chat.getCacheDir(), "picked.png");
        Files.write(picked.toPath(), picture);

        // Attach starts the gallery for a result with request code 1. The picked file's URI is
        // returned to the screen as the result data.
        chat.findViewById(R.id.attach).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(1, gallery.requestCode);
        shadowOf(chat).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The upload is done once the first message's content is a server path under "uploads/".
        StandIn.waitFor(() -> chat.messages.size() == 1 && chat.messages.get(0).content.startsWith("uploads/"));
        String image = chat.messages.get(0).content;
        // The uploaded path is resolved against AppConstants.BASE_URL. Reading it back must give
        // exactly the picked bytes.
        try (InputStream in = new URL(AppConstants.BASE_URL + image).openStream()) {
            assertTrue(Arrays.equals(picture, in.readAllBytes()));
        }
        row(list, 0).findViewById(R.id.messageImage).performClick();
        Intent viewer = shadowOf(chat).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer receives the stored relative path, not a full URL.
        assertEquals(image, viewer.getStringExtra("image_url"));
        ImageViewerActivity full = Robolectric.buildActivity(ImageViewerActivity.class, viewer).setup().get();
        // A tap on the full-screen image finishes the viewer.
        full.findViewById(R.id.fullScreenImageView).performClick();
        assertTrue(full.isFinishing());

        // A voice note: recording stops at the 60 s limit and uploads what the microphone gave.
        chat.findViewById(R.id.record).performClick();
        assertTrue(chat.isRecording);
        // The bytes are written into the file the recorder uses, so the upload has content.
        Files.write(chat.recordingFile.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // Running the timer with a start time 60,000 ms in the past makes the recording reach the
        // 60 s limit. The runnable stops it and sets the progress bar to 100.
        new RecordingTimerRunnable(chat, System.currentTimeMillis() - 60_000).run();
        assertFalse(chat.isRecording);
        assertEquals(100, chat.recordingProgress.getProgress());
        // The voice note is the second message, uploaded with an .m4a name.
        StandIn.waitFor(() -> chat.messages.size() == 2 && chat.messages.get(1).content.matches("uploads/.*\\.m4a"));
        ChatMessage voice = chat.messages.get(1);

        // Robolectric's media player needs this entry for the URL. Its 75,000 ms duration is shown
        // as 75 s = 1 min 15 s, or "1:15".
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppConstants.BASE_URL + voice.content), new ShadowMediaPlayer.MediaInfo(75_000, 0));
        View voiceRow = row(list, 1);
        voiceRow.findViewById(R.id.playButton).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(chat.isPlaying);
        assertEquals("1:15", ((TextView) voiceRow.findViewById(R.id.audioLength)).getText().toString());
        // A second tap on the same button pauses playback.
        voiceRow.findViewById(R.id.playButton).performClick();
        assertFalse(chat.isPlaying);
        // Paused, the clip stays paused when its bar is dragged to another point.
        SeekBar bar = voiceRow.findViewById(R.id.audioSeek);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        // The drag is replayed through the bar's listener: start, change from the user, stop.
        drag.onStartTrackingTouch(bar);
        bar.setProgress(30_000);
        drag.onProgressChanged(bar, 30_000, true);
        drag.onStopTrackingTouch(bar);
        assertFalse(chat.mediaPlayer.isPlaying());
        assertFalse(chat.isPlaying);
    }

    @Test
    public void thePermissionDialogsAskAgainOrOpenTheSettings() throws Exception {
        chatUser();
        CategoryActivity categories = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        // Without a granted permission the categories screen requests it with code 123.
        assertEquals(123, shadowOf(categories).getLastRequestedPermission().requestCode);
        // -1 is PackageManager.PERMISSION_DENIED, one for each of the two permissions.
        int[] denied = {-1, -1};
        // When the system says to show a rationale, the dialog's button asks again.
        shadowOf(categories.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSIONS[0], true);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", answerDialog(categories, denied).getAction());

        // Without a rationale the permission is treated as refused for good, so the button opens
        // the app's settings page for this package.
        shadowOf(categories.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSIONS[0], false);
        Intent settings = answerDialog(categories, denied);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + categories.getPackageName(), settings.getData().toString());
    }

    /** Refuses the pending permission request, taps the dialog's first button and returns the screen it starts. */
    private static Intent answerDialog(CategoryActivity categories, int[] results) {
        // Robolectric delivers a permission request as an activity started for a result. Answering
        // it with names and results hands the denial to the screen.
        ShadowActivity.IntentForResult request = shadowOf(categories).getNextStartedActivityForResult();
        shadowOf(categories).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, PERMISSIONS)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Peeks without consuming, so the started screen stays queued.
        return shadowOf(categories).peekNextStartedActivity();
    }

    @Test
    public void theCallFromTheChatTellsTheServerItStartedAndEnded() throws Exception {
        ChatActivityChat chat = openChat();
        // The call button starts the call screen with the chat's id.
        chat.findViewById(R.id.call).performClick();
        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals(chat.chatId, intent.getIntExtra("chat_id", -1));
        CallActivity call = Robolectric.buildActivity(CallActivity.class, intent).setup().get();
        // The call screen reports the start to StandIn once built, so call_status becomes
        // "started".
        StandIn.waitFor(() -> "started".equals(chatState(chat.chatId).optString("call_status")));

        // Ending the call finishes the screen and reports "ended" to StandIn.
        call.findViewById(R.id.endCall).performClick();
        assertTrue(call.isFinishing());
        StandIn.waitFor(() -> "ended".equals(chatState(chat.chatId).optString("call_status")));
    }
}
