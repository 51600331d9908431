package app.ui;

import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server to send the OTP again ("resendOTP", with the number and the OTP's type); when it
 * has, the screen's resend wait starts over, otherwise the server's error is shown.
 */
public final class ResendOtpRequest extends StringRequest {
    public final String mobile;
    public final String type;

    public ResendOtpRequest(BackgroundActivity screen, ProgressDialogHelper progress, String mobile, String type, Runnable onSent) {
        // The path is appended to BASE_URL directly, so BASE_URL must end with a slash.
        super(Request.Method.POST, AppConstants.BASE_URL + "resendOTP", response -> {
            progress.dismiss();
            try {
                JSONObject json = new JSONObject(response);
                if (json.getBoolean("success")) {
                    Toast.makeText(screen, "OTP Sent", Toast.LENGTH_SHORT).show();
                    // onSent runs only when the server reports success, so the resend wait
                    // restarts only then.
                    onSent.run();
                } else {
                    AppConstants.showError(screen, json);
                }
            } catch (JSONException e) {
                // A reply that is not JSON is only logged. The dialog is already closed.
                e.printStackTrace();
            }
        }, new ErrorResponseListener(progress, screen));
        this.mobile = mobile;
        this.type = type;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("type", type);
        return params;
    }
}
