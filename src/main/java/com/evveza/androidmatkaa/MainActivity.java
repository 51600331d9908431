package com.evveza.androidmatkaa;

import app.ui.BackgroundActivity;

/** The home screen of markets and results. */
public class MainActivity extends BackgroundActivity {
}
