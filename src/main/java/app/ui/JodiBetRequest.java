/*
 * Posts a jodi bet as form fields from a Volley StringRequest. Volley calls getParams when it
 * builds the body, so every value is read from the crossing activity at send time and not when the
 * request is made. Replies go to the response and error listeners passed to the constructor.
 */
package app.ui;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.evveza.androidmatkaa.crossing;

import java.util.HashMap;
import java.util.Map;

public final class JodiBetRequest extends StringRequest {
   public final crossing activity;

   @Override
   public final Map<String, String> getParams() {
      HashMap<String, String> params = new HashMap<>();
      crossing activity = this.activity;
      // The number, amount and market are read from the activity's fields as they stand when the
      // request is sent.
      params.put("number", activity.number);
      params.put("amount", activity.amount);
      params.put("bazar", activity.market);
      // Appending the text to an empty builder turns the CharSequence shown in totalView into a
      // String; the total is the text the screen shows, not a value worked out here.
      StringBuilder total = new StringBuilder();
      total.append("");
      total.append(activity.totalView.getText().toString());
      params.put("total", total.toString());
      params.put("game", "jodi");
      // If no mobile is stored, the default null is put in the map.
      params.put("mobile", activity.preferences.getString("mobile", (String) null));
      // The session comes from a separate named preferences file opened in mode 0 (MODE_PRIVATE),
      // not from activity.preferences; it too falls back to null.
      params.put("session", activity.getSharedPreferences("cuevasoft", 0).getString("session", (String) null));
      return params;
   }

   public JodiBetRequest(crossing activity, String url, CrossingResponseListener responseListener, CrossingErrorListener errorListener) {
      super(Request.Method.POST, url, responseListener, errorListener);
      this.activity = activity;
   }
}
