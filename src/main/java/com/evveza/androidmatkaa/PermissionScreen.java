package com.evveza.androidmatkaa;

import app.ui.BackgroundActivity;

/** Asks for the notification permission (Android 13 and later) with its button. */
public class PermissionScreen extends BackgroundActivity {
}
