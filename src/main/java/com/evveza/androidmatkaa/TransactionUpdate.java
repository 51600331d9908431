package com.evveza.androidmatkaa;

import app.ui.BackgroundActivity;

/** The outcome of an online deposit: the "type" extra is "success" or "fail". */
public class TransactionUpdate extends BackgroundActivity {
}
