/*
 * Turns a chart_menu server reply into the market list: it closes the progress dialog, parses a
 * JSON object holding a "markets" array and shows those names in a one-column grid through
 * ChartAdapter.
 */
package app.ui;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.Response;
import com.evveza.androidmatkaa.chart_menu;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ChartMenuResponseListener implements Response.Listener<String> {
    public final chart_menu chartMenu;

    public ChartMenuResponseListener(chart_menu chartMenu) {
        this.chartMenu = chartMenu;
    }

    @Override
    public void onResponse(String response) {
        Log.e("edsa","efsdc"+response);
        chartMenu.progressDialog.dismiss();

        try {
            // A missing "markets" key or a non-string element throws into the catch below; names
            // added before the failure stay in the list.
            JSONArray markets = new JSONObject(response).getJSONArray("markets");
            for (int i = 0; i < markets.length(); i++) {
                // Appends to chartMenu.markets without clearing it, so a second reply adds its
                // names after the first.
                chartMenu.markets.add(markets.getString(i));
            }

            ChartAdapter adapter = new ChartAdapter(chartMenu, chartMenu.markets);
            // A grid with span 1 lays items out as a single column.
            chartMenu.recyclerView.setLayoutManager(new GridLayoutManager(chartMenu, 1));
            chartMenu.recyclerView.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
            try {
                // Non-JSON bodies make this parse throw, and get the general message.
                AppConstants.showError(chartMenu, new JSONObject(response));
            } catch (JSONException e2) {
                AppConstants.showError(chartMenu, new JSONObject());
            }
            // Second dismissal; the dialog was already dismissed before parsing.
            chartMenu.progressDialog.dismiss();
        }
    }
}
