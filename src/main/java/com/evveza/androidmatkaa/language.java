package com.evveza.androidmatkaa;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.apna555.R;

import java.util.Locale;

import app.listeners.ResultListener;
import app.ui.BackgroundActivity;
import app.ui.DialogActionClickListener;
import app.ui.LocaleHelper;

/** The language picker. */
public class language extends BackgroundActivity {
    /** A marker read by the session dialog's button; nothing sets it. */
    public static int screenId;

    public ActivityResultLauncher<Intent> lockScreenLauncher;
    public TextView currentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.language);
        // Registered in onCreate, before the activity starts.
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ResultListener(21, this));
        currentView = findViewById(R.id.current);
        findViewById(R.id.english).setOnClickListener(view -> pick("en"));
        findViewById(R.id.hindi).setOnClickListener(view -> pick("hi"));
        // Shown on open, so the current language is visible before any pick.
        show();
    }

    /** Keeps and applies the language, then shows it. */
    private void pick(String lang) {
        LocaleHelper.setLocale(this, lang);
        // Read back after setLocale, so the label shows the value just stored.
        show();
    }

    /** Shows the stored language (LocaleHelper keeps it as "lang") by its own name. */
    private void show() {
        // Without a stored value this falls back to "en". The stored value is used as a language
        // code.
        Locale locale = new Locale(PreferenceManager.getDefaultSharedPreferences(this).getString("lang", "en"));
        // The name is given in that language itself, for example "English" for "en" and "हिन्दी"
        // for "hi".
        currentView.setText(locale.getDisplayLanguage(locale));
    }

    /** After a relock, the session message's button opens the MPIN lock through lockScreenLauncher. */
    @Override
    protected View.OnClickListener sessionCloseListener(AlertDialog dialog) {
        return new DialogActionClickListener(this, 7, dialog);
    }
}
