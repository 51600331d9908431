/*
 * Holds one GestureDetector, built once from the given context and gesture listener, in a public
 * final field.
 */
package app.listeners;

import android.content.Context;
import android.view.GestureDetector;


@Deprecated
public final class GestureHelper {
    public final GestureDetector detector;

    public GestureHelper(Context context, GestureDetector.OnGestureListener gestureListener) {
        detector = new GestureDetector(context, gestureListener, null);
    }
}
