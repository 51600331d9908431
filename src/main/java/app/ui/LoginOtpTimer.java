/*
 * Counts down sixty seconds in one-second steps on the login screen's OTP sheet. Each step shows
 * the wait on the resend control, and at the end the resend text is shown and the control is
 * enabled again.
 */
package app.ui;

import android.os.CountDownTimer;

import com.apna555.R;
import com.evveza.androidmatkaa.CountdownHolder;
import com.evveza.androidmatkaa.login;

public final class LoginOtpTimer extends CountDownTimer {
    public final login loginActivity;

    public LoginOtpTimer(login loginActivity) {
        super(60000, 1000);
        this.loginActivity = loginActivity;
    }

    @Override
    public final void onFinish() {
        CountdownHolder otpSheet = this.loginActivity.otpSheet;
        // The sheet may be null when the countdown ends, and then nothing is updated.
        if (otpSheet != null) {
            otpSheet.updateResend(this.loginActivity.getString(R.string.resend_otp), true);
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        CountdownHolder otpSheet = this.loginActivity.otpSheet;
        if (otpSheet != null) {
            // Integer division drops the fraction: 59,400 ms left shows as "wait 59 sec".
            otpSheet.updateResend("wait " + (millisUntilFinished / 1000) + " sec", false);
        }
    }
}
