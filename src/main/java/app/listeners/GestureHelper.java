package app.listeners;

import android.content.Context;
import android.view.GestureDetector;

import gesture.GestureListener;

/**
 * Wraps a GestureDetector built with no Handler, so it uses the calling thread's looper.
 */
@Deprecated
public final class GestureHelper {
    public final GestureDetector detector;

    public GestureHelper(Context context, GestureListener gestureListener) {
        detector = new GestureDetector(context, gestureListener, null);
    }
}
