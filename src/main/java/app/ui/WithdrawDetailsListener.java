package app.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;
import com.evveza.androidmatkaa.WithdrawDetails;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reply to WithdrawDetails' request for the saved withdraw methods ({@link WithdrawMethodsRequest}):
 * {@code data}, one object per method ({@code id, details, is_default} "1"/"0"), becomes the
 * screen's {@link WithdrawDetailsAdapter} list.
 */
public final class WithdrawDetailsListener implements Response.Listener<String> {
    public final WithdrawDetails details;

    public WithdrawDetailsListener(WithdrawDetails details) {
        this.details = details;
    }

    @Override
    public void onResponse(String response) {
        // Dismissed first so the loader closes even when the reply cannot be parsed.
        details.progressDialog.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            // A reply without the list (e.g. an ended session) carries the server's error.
            if (!json.has("data")) {
                AppConstants.showError(details, json);
                return;
            }
            // The three lists are parallel: index i of each belongs to the same method, in the
            // server's order.
            ArrayList<String> ids = new ArrayList<>();
            ArrayList<String> labels = new ArrayList<>();
            ArrayList<String> defaults = new ArrayList<>();
            JSONArray methods = json.getJSONArray("data");
            // An entry without "id", "details" or "is_default" throws, and no adapter is set, so
            // the list on screen stays as it was.
            for (int i = 0; i < methods.length(); i++) {
                JSONObject method = methods.getJSONObject(i);
                ids.add(method.getString("id"));
                labels.add(method.getString("details"));
                defaults.add(method.getString("is_default"));
            }
            // An empty "data" array still sets a new, empty adapter, replacing any list shown
            // before.
            details.recyclerView.setLayoutManager(new LinearLayoutManager(details));
            details.recyclerView.setAdapter(new WithdrawDetailsAdapter(details, ids, labels, defaults));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
