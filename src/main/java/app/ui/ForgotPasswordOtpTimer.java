package app.ui;

import android.os.CountDownTimer;

import com.apna555.R;
import com.evveza.androidmatkaa.ForgotPassword;

/**
 * Counts the 60 s before ForgotPassword may ask for a new OTP, showing the wait on its resend
 * label and the resend text when it ends (as OtpTimer does for signup).
 */
public final class ForgotPasswordOtpTimer extends CountDownTimer {
    public final ForgotPassword activity;

    public ForgotPasswordOtpTimer(ForgotPassword activity) {
        // 60 s in total, ticking once a second.
        super(60_000L, 1_000L);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division floors, so 59 400 ms left shows "wait 59 sec".
        activity.resendText.setText("wait " + (millisUntilFinished / 1000L) + " sec");
    }

    @Override
    public void onFinish() {
        activity.resendText.setText(activity.getString(R.string.resend_otp));
    }
}
