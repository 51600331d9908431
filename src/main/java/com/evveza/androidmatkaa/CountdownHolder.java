package com.evveza.androidmatkaa;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * The OTP bottom sheet of login and signup: four digit boxes, the mobile number the OTP went to and
 * a resend label that the screens' 60 second timers update.
 */
public class CountdownHolder extends BottomSheetDialogFragment {
    /** Read only to force class initialization. */
    public static int clinitTrigger;

    /** Told when "resend" is tapped. */
    public CountdownListener listener;
    /** Given the four digits when "verify" is tapped. */
    public OtpCallback otpCallback;
    public EditText otpDigit1;
    public EditText otpDigit2;
    public EditText otpDigit3;
    public EditText otpDigit4;
    public String mobileNumber;
    public TextView mobileView;
    /** The resend label: "wait N sec" while disabled, the resend text once enabled. */
    public TextView resendView;

    public interface CountdownListener {
        void onAction();
    }

    public interface OtpCallback {
        void onOtpEntered(String otp);
    }

    /** A sheet for the given mobile number, kept in the arguments so it survives recreation. */
    public static CountdownHolder newInstance(String mobile) {
        CountdownHolder holder = new CountdownHolder();
        Bundle arguments = new Bundle();
        arguments.putString("mobile", mobile);
        holder.setArguments(arguments);
        return holder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mobileNumber = getArguments().getString("mobile");
        }
    }

    /** Shows the timer's text on the resend label and enables it only when resending is allowed. */
    public void updateResend(String text, boolean enabled) {
        if (resendView != null) {
            resendView.setText(text);
            resendView.setEnabled(enabled);
        }
    }
}
