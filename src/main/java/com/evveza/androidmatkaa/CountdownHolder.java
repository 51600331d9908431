package com.evveza.androidmatkaa;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.apna555.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.chat.listeners.OtpTextWatcher;
import app.click.ClickDispatcher;
import app.click.SwitchClickListener;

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
        CountdownHolder sheet = new CountdownHolder();
        Bundle arguments = new Bundle();
        arguments.putString("mobile", mobile);
        sheet.setArguments(arguments);
        return sheet;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A sheet made without newInstance has no arguments, so mobileNumber stays null and the
        // mobile label shows nothing.
        if (getArguments() != null) {
            mobileNumber = getArguments().getString("mobile");
        }
    }

    /** The screen that shows the sheet sends the OTP again when "resend" is tapped. */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A listener set before attaching is kept. Otherwise the host activity is used if it
        // implements CountdownListener; if it does not, nobody is told of a resend.
        if (listener == null && context instanceof CountdownListener) {
            listener = (CountdownListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.otp_sheet, container, false);
        otpDigit1 = view.findViewById(R.id.one);
        otpDigit2 = view.findViewById(R.id.two);
        otpDigit3 = view.findViewById(R.id.three);
        otpDigit4 = view.findViewById(R.id.four);
        // Every watcher gets all four boxes, always in the order one to four.
        EditText[] digits = {otpDigit1, otpDigit2, otpDigit3, otpDigit4};
        for (EditText digit : digits) {
            digit.addTextChangedListener(new OtpTextWatcher(digit, digits));
        }
        mobileView = view.findViewById(R.id.mobile);
        mobileView.setText(mobileNumber);
        resendView = view.findViewById(R.id.resend);
        resendView.setOnClickListener(new ClickDispatcher(11, this));
        view.findViewById(R.id.submit).setOnClickListener(new SwitchClickListener(10, this));
        return view;
    }

    /** Shows the timer's text on the resend label and enables it only when resending is allowed. */
    public void updateResend(String text, boolean enabled) {
        // Timer ticks that arrive before onCreateView find no label and are dropped.
        if (resendView != null) {
            resendView.setText(text);
            resendView.setEnabled(enabled);
        }
    }
}
