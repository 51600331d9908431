package app.ui;

import androidx.appcompat.app.AppCompatActivity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads a list of entries ({@code data} of {@code remark, amount, date}) from a server endpoint into
 * {@link HistoryAdapter} rows, for the screens that only show such a list (ResultHistory, played).
 */
public final class HistoryList {
    private HistoryList() {
    }

    /** Posts the session and the given parameters to the endpoint and shows the entries it answers. */
    public static void load(AppCompatActivity screen, RecyclerView list, String endpoint, Map<String, String> params) {
        // Shown before the request is queued; the reply handler dismisses it before parsing.
        ProgressDialogHelper progress = new ProgressDialogHelper(screen);
        progress.show();
        list.setLayoutManager(new LinearLayoutManager(screen));
        // Each load creates its own request queue.
        Volley.newRequestQueue(screen).add(new StringRequest(Request.Method.POST, AppConstants.BASE_URL + endpoint, response -> {
            progress.dismiss();
            try {
                JSONObject json = new JSONObject(response);
                // A reply without "data" is shown as an error and no new adapter is set.
                if (!json.has("data")) {
                    AppConstants.showError(screen, json);
                    return;
                }
                JSONArray data = json.getJSONArray("data");
                ArrayList<String> remarks = new ArrayList<>();
                ArrayList<String> amounts = new ArrayList<>();
                ArrayList<String> dates = new ArrayList<>();
                for (int i = 0; i < data.length(); i++) {
                    remarks.add(data.getJSONObject(i).getString("remark"));
                    amounts.add(data.getJSONObject(i).getString("amount"));
                    dates.add(data.getJSONObject(i).getString("date"));
                }
                list.setAdapter(new HistoryAdapter(remarks, amounts, dates));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, new ErrorResponseListener(progress, screen)) {
            @Override
            protected Map<String, String> getParams() {
                // Copies the caller's map, so adding the session never changes it; a "session" key
                // from the caller is overwritten.
                Map<String, String> body = new HashMap<>(params);
                body.put("session", screen.getSharedPreferences("cuevasoft", 0).getString("session", null));
                return body;
            }
        });
    }
}
