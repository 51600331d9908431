/*
 * Posts a profile update as form fields through Volley. getParams runs when the body is built, so
 * the name and email are taken from the profile screen's inputs at send time.
 */
package app.ui;

import androidx.activity.ActivityHelpers;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.evveza.androidmatkaa.profile;

import java.util.HashMap;
import java.util.Map;

public final class ProfileUpdateRequest extends StringRequest {
    public final profile activity;

    @Override
    public final Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        profile activity = this.activity;
        // The helper is given each input, the map and a key; the name and email entries are filled
        // through it rather than directly.
        ActivityHelpers.putTextInMap(activity.nameInput, params, "name");
        ActivityHelpers.putTextInMap(activity.emailInput, params, "email");
        // The mobile number comes from stored preferences, not from an input, and is null when
        // none is saved.
        params.put("mobile", activity.preferences.getString("mobile", (String) null));
        return params;
    }

    public ProfileUpdateRequest(profile activity, String url, ProfileResponseListener responseListener, ProfileUpdateErrorListener errorListener) {
        super(Request.Method.POST, url, responseListener, errorListener);
        this.activity = activity;
    }
}
