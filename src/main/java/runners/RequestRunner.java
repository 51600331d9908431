package runners;

import androidx.activity.SwitchRunnable;

import app.ui.AppConstants;

import com.evveza.androidmatkaa.chatSystem.ChatNetwork;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The chat HTTP call run on ChatNetwork's background thread (the app constructs only kind 2): POSTs the
 * JSON to the chat server (AppConstants.BASE_URL + endpoint, e.g. "chat.php") and answers the listener on
 * the main thread, with the reply's JSON whatever the HTTP status, or through SwitchRunnable kind 7
 * (onError with the message) when the call fails or the reply is not JSON.
 */
public final class RequestRunner implements Runnable {
    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public final String endpoint;
    public final JSONObject data;
    public final ChatNetwork.ResponseListener listener;
    public final int kind;

    public RequestRunner(String endpoint, JSONObject data, ChatNetwork.ResponseListener listener, int kind) {
        this.endpoint = endpoint;
        this.data = data;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The media type carries charset utf-8, so the JSON body is encoded as UTF-8.
        Request request = new Request.Builder()
                .url(AppConstants.BASE_URL + endpoint)
                .post(RequestBody.create(data.toString(), JSON))
                .build();
        // execute blocks, so this must stay on a background thread. try-with-resources closes the
        // response and frees its connection.
        try (Response response = ChatNetwork.requestQueue.newCall(request).execute()) {
            // An HTML error page or any other non-JSON body throws here and ends in the catch
            // below.
            JSONObject reply = new JSONObject(response.body().string());
            ChatNetwork.mainHandler.post(() -> listener.onSuccess(reply));
        } catch (Exception e) {
            ChatNetwork.mainHandler.post(new SwitchRunnable(listener, 7, e));
        }
    }
}
