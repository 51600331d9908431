/*
 * Volley error listener for chart_menu: any request failure prints the stack trace, closes the
 * screen's progress dialog and shows a short connection toast.
 */
package app.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evveza.androidmatkaa.chart_menu;

public final class ChartMenuErrorListener implements Response.ErrorListener {
    public final chart_menu chartMenu;

    public ChartMenuErrorListener(chart_menu chartMenu) {
        this.chartMenu = chartMenu;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        chartMenu.progressDialog.dismiss();
        Toast.makeText(chartMenu, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}
