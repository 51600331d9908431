/*
 * Fills the game_Rates screen from a JSON response. Top-level keys give the main rates, and the
 * nested "star" and "delhi" objects give their own rates. The loading dialog is dismissed before
 * parsing, so it closes whether or not parsing succeeds. A missing key or a non-JSON body passes
 * the response to AppConstants.showError.
 */
package app.ui;

import android.util.Log;

import com.evveza.androidmatkaa.game_Rates;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class RatesResponseListener implements Response.Listener<String> {
    public final game_Rates activity;

    public RatesResponseListener(game_Rates game_rates) {
        this.activity = game_rates;
    }

    @Override
    public final void onResponse(String response) {
        String str = (String) response;
        Log.e("response", str);
        game_Rates game_rates = this.activity;
        game_rates.loadingDialog.dismiss();
        try {
            // Fields are set in order, so a missing key stops parsing at that point. Views set
            // earlier keep their new text and later views stay unchanged. For example, if "star"
            // is missing, the seven main rates are shown but the star and delhi rates are not.
            JSONObject jSONObject = new JSONObject(str);
            game_rates.singleRate.setText(jSONObject.getString("single"));
            game_rates.jodiRate.setText(jSONObject.getString("jodi"));
            game_rates.singlePattiRate.setText(jSONObject.getString("singlepatti"));
            game_rates.doublePattiRate.setText(jSONObject.getString("doublepatti"));
            game_rates.triplePattiRate.setText(jSONObject.getString("triplepatti"));
            game_rates.halfSangamRate.setText(jSONObject.getString("halfsangam"));
            game_rates.fullSangamRate.setText(jSONObject.getString("fullsangam"));
            JSONObject starRates = jSONObject.getJSONObject("star");
            game_rates.starSingleRate.setText(starRates.getString("single"));
            game_rates.starSinglePattiRate.setText(starRates.getString("singlepatti"));
            game_rates.starDoublePattiRate.setText(starRates.getString("doublepatti"));
            game_rates.starTriplePattiRate.setText(starRates.getString("triplepatti"));
            JSONObject delhiRates = jSONObject.getJSONObject("delhi");
            game_rates.delhiSingleRate.setText(delhiRates.getString("single"));
            game_rates.delhiJodiRate.setText(delhiRates.getString("jodi"));
        } catch (JSONException e) {
            e.printStackTrace();
            game_rates.loadingDialog.dismiss();
            try {
                // Reparses the same text; a body that is not JSON at all throws again here and
                // gets the general message.
                AppConstants.showError(game_rates, new JSONObject(str));
            } catch (JSONException e2) {
                // An empty object lets showError run even when the body is not JSON at all.
                AppConstants.showError(game_rates, new JSONObject());
            }
        }
    }
}
