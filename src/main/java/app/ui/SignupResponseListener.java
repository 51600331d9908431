package app.ui;

import android.util.Log;
import android.widget.Toast;

import com.evveza.androidmatkaa.signup;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignupResponseListener implements k4.p_2.a_2, k4.p_2.b_2 {
    public final signup activity;

    public SignupResponseListener(signup signupActivity) {
        this.activity = signupActivity;
    }

    /**
     * Network or HTTP failure: the spinner is hidden and one generic connectivity message is
     * shown, whatever the cause.
     */
    @Override
    public final void a(k4.t_2 error) {
        int i = signup.activityState;
        signup signupActivity = this.activity;
        signupActivity.getClass();
        error.printStackTrace();
        // Dismissed before the toast so the user is not stuck behind the spinner.
        signupActivity.progressDialog.dismiss();
        Toast.makeText(signupActivity, "Check your internet connection", 0).show();
    }

    @Override
    public final void d(Object obj) {
        String str = (String) obj;
        int i = signup.activityState;
        signup signupActivity = this.activity;
        signupActivity.getClass();
        Log.e("response", str);
        // Dismissed before parsing, so a reply that is not JSON still leaves the screen usable.
        signupActivity.progressDialog.dismiss();
        try {
            JSONObject jObject = new JSONObject(str);
            // getBoolean throws if "success" is missing, and that lands in the catch below without
            // any message to the user.
            if (jObject.getBoolean("success")) {
                com.google.android.material.bottomsheet.c_2 bottomSheet = signupActivity.bottomSheet;
                // The sheet may never have been shown, hence the null check before closing it.
                if (bottomSheet != null) {
                    bottomSheet.a0();
                }
                signupActivity.completeSignup();
                return;
            }
            String str2 = AppConstants.DEFAULT_VALUE;
            AppConstants.showServerError(signupActivity, jObject);
        } catch (JSONException e3) {
            e3.printStackTrace();
            signupActivity.progressDialog.dismiss();
        }
    }
}
