package com.evveza.androidmatkaa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apna555.R;

import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.AppConstants;
import com.evveza.androidmatkaa.chatSystem.FullScreenImageActivity;

/** The support chat: the admin's conversations, a chat over its socket, starting a chat, sending to all. */
@RunWith(RobolectricTestRunner.class)
public class SupportChatTest {
    /**
     * The user's mobile; conversations are looked up by it and list rows are matched against it.
     */
    private String user;
    /**
     * Captured before the admin's signUp overwrites the stored session; it opens the user's end of
     * the socket.
     */
    private String userSession;
    private String adminSession;

    /** A user account, then an admin account whose session the app keeps. */
    @Before
    public void accounts() throws Exception {
        user = StandIn.signUp(0);
        userSession = prefs().getString("session", null);
        String admin = StandIn.signUp(0);
        StandIn.post("admin/promote", "mobile", admin);
        // The stored flag still holds what signUp read at signup, before the promotion, so it is
        // set to 1 here to match the server.
        prefs().edit().putInt("is_admin", 1).apply();
        adminSession = prefs().getString("session", null);
    }

    private static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("cuevasoft", 0);
    }

    /** A GET as the admin, the way the app sends its session. */
    private String get(String path) throws Exception {
        // The token goes in a header, not a form field; an answer of 400 or more makes
        // getInputStream throw, which fails the test.
        HttpURLConnection connection = (HttpURLConnection) new URL(AppConstants.BASE_URL + path).openConnection();
        connection.setRequestProperty("X-Session-Token", adminSession);
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        connection.getInputStream().transferTo(text);
        return text.toString("UTF-8");
    }

    private String chatOfUser() throws Exception {
        // Reads the id of the conversation the server holds for the user's mobile.
        return new JSONObject(get("conversations/findChat/" + user)).getString("id");
    }

    private static View row(RecyclerView list, int position) {
        // The list has no real window here, so it is scrolled, measured and laid out by hand in a
        // 1000 by 2000 box to create the holder; a position that is not laid out gives a null
        // holder and the call after it throws.
        list.scrollToPosition(position);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The user's own socket on a conversation, collecting what the server sends to it. */
    private WebSocket userSocket(String chatId, List<String> received) {
        return new OkHttpClient().newWebSocket(new Request.Builder()
                .url(AppConstants.BASE_URL.replaceFirst("^http", "ws") + "conversations/" + chatId + "/socket")
                .header("X-Session-Token", userSession).build(), new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket socket, String text) {
                        received.add(text);
                    }
                });
    }

    @Test
    public void conversationsAreListedAndOneOpens() throws Exception {
        String chatId = chatOfUser();
        ChatList list = Robolectric.buildActivity(ChatList.class).setup().get();
        StandIn.waitFor(() -> list.chats.size() > 0);
        int position = 0;
        // Conversations from other tests may be listed as well, so the row is found by its
        // gameType equal to the user's mobile; if none matches, get throws.
        while (!list.chats.get(position).gameType.equals(user)) {
            position++;
        }
        View chat = row(list.findViewById(R.id.recycler), position);
        assertEquals(user + " ( Tester )", ((TextView) chat.findViewById(R.id.name)).getText().toString());
        // The first tap on the fab must show firstOption and the second must hide secondOption, so
        // the fab toggles its menu.
        list.findViewById(R.id.fab).performClick();
        assertEquals(View.VISIBLE, list.firstOption.getVisibility());
        list.findViewById(R.id.fab).performClick();
        assertEquals(View.GONE, list.secondOption.getVisibility());
        chat.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ChatScreen.class.getName(), next.getComponent().getClassName());
        assertEquals(chatId, next.getStringExtra("chat_id"));
    }

    @Test
    public void chatScreenSendsAndShowsMessagesOverTheSocket() throws Exception {
        String chatId = chatOfUser();
        List<String> received = new CopyOnWriteArrayList<>();
        WebSocket other = userSocket(chatId, received);
        // The wait for one frame expects the server to send the user's message back on the user's
        // own socket before the admin's screen opens.
        other.send("{\"content\":\"hello admin\"}");
        StandIn.waitFor(() -> received.size() == 1);
        ChatScreen screen = Robolectric.buildActivity(ChatScreen.class,
                new Intent().putExtra("chat_id", chatId).putExtra("name", "Tester")).setup().get();
        // Both conditions are needed: the history holds the one message and the content view is
        // shown, so loading has finished.
        StandIn.waitFor(() -> screen.messages.size() == 1 && screen.contentView.getVisibility() == View.VISIBLE);
        assertEquals("hello admin", screen.messages.get(0).text);
        ((EditText) screen.findViewById(R.id.message)).setText("hello user");
        screen.findViewById(R.id.submit).performClick();
        StandIn.waitFor(() -> received.size() == 2 && screen.messages.size() == 2);
        // The second frame on the user's socket is the admin's reply, which must carry is_admin 1.
        assertEquals(1, new JSONObject(received.get(1)).getInt("is_admin"));
        // Empty content with an attachment type and path; these become rows 2 and 3, an image row
        // and a video row.
        other.send("{\"content\":\"\",\"attachment_type\":\"image\",\"attachment_url\":\"uploads/a.png\"}");
        other.send("{\"content\":\"\",\"attachment_type\":\"video\",\"attachment_url\":\"uploads/a.mp4\"}");
        StandIn.waitFor(() -> screen.messages.size() == 4);
        RecyclerView messages = screen.findViewById(R.id.recycler);
        row(messages, 2).findViewById(R.id.imgView).performClick();
        Intent image = shadowOf(screen).getNextStartedActivity();
        assertEquals(FullScreenImageActivity.class.getName(), image.getComponent().getClassName());
        // The image path is passed on as sent, while the video address below is expected with
        // BASE_URL in front.
        assertEquals("uploads/a.png", image.getStringExtra("image_url"));
        row(messages, 3).findViewById(R.id.videoView).performClick();
        assertEquals(AppConstants.BASE_URL + "uploads/a.mp4", shadowOf(screen).getNextStartedActivity().getStringExtra("video_url"));
        // Code 1000 is the normal closure of the WebSocket standard.
        other.close(1000, null);
    }

    @Test
    public void chatStartListsTheChatsAndOpensOneByMobile() throws Exception {
        String chatId = chatOfUser();
        ChatStart start = Robolectric.buildActivity(ChatStart.class).setup().get();
        StandIn.waitFor(() -> start.chats.size() > 0);
        // Typing the user's mobile and passing editor action 6 must show statusView at once and
        // then, once the server answers, start the chat for that mobile.
        start.messageInput.setText(user);
        start.messageInput.onEditorAction(6);
        assertEquals(View.VISIBLE, start.statusView.getVisibility());
        StandIn.waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        assertEquals(chatId, shadowOf(start).getNextStartedActivity().getStringExtra("chat_id"));
        // Row 0 of the listed chats must also open a ChatScreen.
        row(start.findViewById(R.id.recycler), 0).performClick();
        StandIn.waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        assertEquals(ChatScreen.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sendToAllReachesEveryConversation() throws Exception {
        chatOfUser();
        ChatList list = Robolectric.buildActivity(ChatList.class).setup().get();
        StandIn.waitFor(() -> list.chats.size() > 0);
        // With no text typed, submit must refuse with a toast; the dialog is then opened again
        // through second_option and filled in.
        list.findViewById(R.id.send_all).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.submit).performClick();
        assertEquals("Please enter message", ShadowToast.getTextOfLatestToast());
        list.findViewById(R.id.second_option).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.message)).setText("Results at 9");
        dialog.findViewById(R.id.submit).performClick();
        // The list's first row carries the broadcast text in its amount field once the screen
        // refreshes.
        StandIn.waitFor(() -> !list.chats.isEmpty() && list.chats.get(0).amount.equals("Results at 9"));
        JSONArray all = new JSONArray(get("conversations"));
        // Each conversation the admin sees, not only the user's, must end with the broadcast.
        for (int i = 0; i < all.length(); i++) {
            assertEquals("Results at 9", all.getJSONObject(i).getJSONObject("last_message").getString("message"));
        }
    }

    @Test
    public void anExpiredSessionReturnsToSplash() throws Exception {
        ChatList list = Robolectric.buildActivity(ChatList.class).setup().get();
        // Replaced after the screen has loaded, so the next request carries a token the server
        // refuses.
        prefs().edit().putString("session", "gone").apply();
        list.sendMessage("hello");
        StandIn.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        assertEquals(splash.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // The whole preferences file must be cleared, not only the session.
        assertTrue(prefs().getAll().isEmpty());
    }
}
