package app.ui;

import com.evveza.androidmatkaa.profile;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts the edited name and email along with the stored mobile number.
 */
public final class ProfileUpdateRequest extends l4.i_2 {
    public final profile activity;

    @Override
    public final Map<String, String> m() {
        HashMap<String, String> params = new HashMap<>();
        profile activity = this.activity;
        // Each helper call reads the named input and puts its value into the params under the
        // given key.
        androidx.activity.k_2.t(activity.nameInput, params, "name");
        androidx.activity.k_2.t(activity.emailInput, params, "email");
        // If no mobile number is saved, it is sent as null.
        params.put("mobile", activity.preferences.getString("mobile", (String) null));
        return params;
    }

    public ProfileUpdateRequest(profile activity, String url, ProfileResponseListener responseListener, ProfileErrorListener2 errorListener) {
        super(1, url, responseListener, errorListener);
        this.activity = activity;
    }
}
