/*
 * Sixty-second countdown, ticking once a second, that drives the resend-OTP control on the signup
 * screen's otpSheet.
 */
package app.ui;

import android.os.CountDownTimer;

import com.apna555.R;
import com.evveza.androidmatkaa.CountdownHolder;
import com.evveza.androidmatkaa.signup;

public final class OtpTimer extends CountDownTimer {
    public final signup activity;

    public OtpTimer(signup activity) {
        // 60,000 ms in total, with a tick every 1,000 ms.
        super(60_000L, 1_000L);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        CountdownHolder holder = activity.otpSheet;
        // If otpSheet is null, ticks change nothing.
        if (holder != null) {
            // Integer division drops the remainder: with 59,400 ms left the label reads "wait 59
            // sec". The false keeps resend disabled.
            holder.updateResend("wait " + (millisUntilFinished / 1000L) + " sec", false);
        }
    }

    @Override
    public final void onFinish() {
        CountdownHolder holder = activity.otpSheet;
        if (holder != null) {
            // When time runs out, the label goes back to the resend_otp string and the control is
            // enabled again.
            holder.updateResend(activity.getString(R.string.resend_otp), true);
        }
    }
}
