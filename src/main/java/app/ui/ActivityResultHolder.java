/*
 * Carries a request code, a tag string and an Intent in three final public fields; both
 * constructors store the same three values.
 */
package app.ui;

import android.content.Intent;

public final class ActivityResultHolder {
    public final int requestCode;
    public final String tag;
    public final Intent data;
    
    public ActivityResultHolder(int requestCode, String tag, Intent data) {
        this.requestCode = requestCode;
        this.tag = tag;
        this.data = data;
    }

    // The trailing int is ignored.
    public ActivityResultHolder(int requestCode, String tag, Intent data, int variant) {
        this.requestCode = requestCode;
        this.tag = tag;
        this.data = data;
    }
}
