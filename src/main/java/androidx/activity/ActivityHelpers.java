/*
 * Static helpers that turn small integer codes into names, convert between Android view visibility
 * constants and the 1-based codes visibilityName prints, apply such a code to a view, and build
 * strings, preference values and dialogs. The name lookups start at 1 and give the text "null" for
 * unknown codes, while the state checks throw NullPointerException instead. As an
 * ExoMediaDrm.Provider, the class falls back to an empty DRM object on failure.
 */
package androidx.activity;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.drm.DummyExoMediaDrm;
import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;
import androidx.media3.exoplayer.drm.UnsupportedDrmException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

public final class ActivityHelpers implements ListenerSet.Event, ExoMediaDrm.Provider {
    public ActivityHelpers() {
    }

    /**
     * View.VISIBLE (0) gives 2, INVISIBLE (4) gives 4 and GONE (8) gives 3; code 1 is never
     * produced, and any other input throws IllegalArgumentException.
     */
    public static int mapVisibility(int visibility) {
        if (visibility != 0) {
            if (visibility != 4) {
                if (visibility == 8) {
                    return 3;
                }
                throw new IllegalArgumentException("Unknown visibility " + visibility);
            }
            return 4;
        }
        return 2;
    }

    /**
     * Both failure paths log the same error and return a new DummyExoMediaDrm, so the log does not
     * show which exception occurred.
     */
    @Override
    public ExoMediaDrm acquireExoMediaDrm(UUID uuid) {
        try {
            return FrameworkMediaDrm.newInstance(uuid);
        } catch (UnsupportedDrmException e) {
            // the scheme is not supported; fall back to the empty implementation below
        } catch (Exception e) {
            // any other failure falls back as well
        }
        androidx.media3.common.util.Log.e("FrameworkMediaDrm", "Failed to instantiate a FrameworkMediaDrm for uuid: " + uuid + ".");
        return new DummyExoMediaDrm();
    }

    /**
     * Does nothing beyond the cast and getClass, which throw for a listener that is not an
     * AnalyticsListener or is null.
     */
    @Override
    public void invoke(Object listener) {
        ((AnalyticsListener) listener).getClass();
    }

    public ActivityHelpers(int index, long time, AnalyticsListener.EventTime resourceListener) {
    }

    /**
     * Unknown codes, including 0, give the four-letter string "null", not a null reference.
     */
    public static String priorityName(int value) {
        if (value == 1) {
            return "LOW";
        }
        if (value == 2) {
            return "NORMAL";
        }
        if (value == 3) {
            return "HIGH";
        }
        if (value == 4) {
            return "IMMEDIATE";
        }
        return "null";
    }

    /**
     * Returns normally only for null; any non-null argument raises ClassCastException.
     */
    public static void checkNull(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    public static String stageName(int value) {
        if (value == 1) {
            return "INITIALIZE";
        }
        if (value == 2) {
            return "RESOURCE_CACHE";
        }
        if (value == 3) {
            return "DATA_CACHE";
        }
        if (value == 4) {
            return "SOURCE";
        }
        if (value == 5) {
            return "ENCODE";
        }
        if (value == 6) {
            return "FINISHED";
        }
        return "null";
    }

    public static String statusName(int value) {
        if (value == 1) {
            return "OK";
        }
        if (value == 2) {
            return "BAD_CONFIG";
        }
        if (value == 3) {
            return "AUTH_ERROR";
        }
        return "null";
    }

    public static String visibilityName(int value) {
        if (value == 1) {
            return "REMOVED";
        }
        if (value == 2) {
            return "VISIBLE";
        }
        if (value == 3) {
            return "GONE";
        }
        if (value == 4) {
            return "INVISIBLE";
        }
        return "null";
    }

    public static String mergeModeName(int value) {
        if (value == 1) {
            return "MERGE";
        }
        if (value == 2) {
            return "ADD";
        }
        if (value == 3) {
            return "SUBTRACT";
        }
        if (value == 4) {
            return "INTERSECT";
        }
        if (value == 5) {
            return "EXCLUDE_INTERSECTIONS";
        }
        return "null";
    }

    /**
     * Code 4 returns uppercase NULL as a real type name, while unmatched codes return lowercase
     * "null".
     */
    public static String layerTypeName(int value) {
        if (value == 1) {
            return "PRE_COMP";
        }
        if (value == 2) {
            return "SOLID";
        }
        if (value == 3) {
            return "IMAGE";
        }
        if (value == 4) {
            return "NULL";
        }
        if (value == 5) {
            return "SHAPE";
        }
        if (value == 6) {
            return "TEXT";
        }
        if (value == 7) {
            return "UNKNOWN";
        }
        return "null";
    }

    // state 1 removes the view from its parent, 2..4 set VISIBLE, GONE and INVISIBLE
    public static void applyVisibilityChange(int state, View view) {
        // State 0 throws NullPointerException; the rest works on index = state - 1, and codes
        // above 4 return without touching the view.
        if (state == 0) {
            throw null;
        }
        int index = state - 1;
        if (index != 0) {
            int visibility;
            if (index == 1) {
                // Level 2 is Log.VERBOSE, so these messages appear only when verbose logging is on
                // for the FragmentManager tag.
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to VISIBLE");
                }
                visibility = 0;
            } else if (index == 2) {
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE");
                }
                visibility = 8;
            } else if (index == 3) {
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to INVISIBLE");
                }
                visibility = 4;
            } else {
                return;
            }
            view.setVisibility(visibility);
            return;
        }
        // The cast throws ClassCastException if the parent is not a ViewGroup; a view with no
        // parent is left alone.
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        if (viewGroup == null) {
            return;
        }
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "SpecialEffectsController: Removing view " + view + " from container " + viewGroup);
        }
        viewGroup.removeView(view);
    }

    public static int getVisibilityState(View view) {
        // A VISIBLE but fully transparent view counts as 4, the INVISIBLE code: alpha 0 with
        // VISIBLE gives 4, alpha 0.5 with VISIBLE gives 2, and alpha 0 with GONE still gives 3.
        if (view.getAlpha() == 0.0f && view.getVisibility() == 0) {
            return 4;
        }
        return mapVisibility(view.getVisibility());
    }

    /**
     * Codes 4 and 5 are terminal and 1 to 3 are not; any other code raises NullPointerException
     * through throw null.
     */
    public static boolean isTerminalState(int value) {
        if (value == 1) {
            return false;
        }
        if (value == 2) {
            return false;
        }
        if (value == 3) {
            return false;
        }
        if (value == 4) {
            return true;
        }
        if (value == 5) {
            return true;
        }
        throw null;
    }

    /**
     * Only 1 and 2 pass, unchanged; anything else raises NullPointerException.
     */
    public static int mapState(int value) {
        if (value == 1) {
            return 1;
        }
        if (value == 2) {
            return 2;
        }
        throw null;
    }

    /**
     * Every call raises NullPointerException whatever the argument, and failUnsupported below
     * behaves the same way.
     */
    public static void fail(float value) {
        throw null;
    }

    public static void failUnsupported(Object obj, int normalState, int selectedState, int disabledState) {
        throw null;
    }

    public static StringBuilder startBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder concatStrings(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder;
    }

    public static String concatWithInt(String prefix, int value) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        return builder.toString();
    }

    /**
     * The default is built by appending start and suffix to the caller's builder, which stays
     * changed: with an empty builder, start 5 and suffix "", an absent key returns 5. Text that is
     * not a decimal integer makes parseInt throw NumberFormatException.
     */
    public static int readIntPreference(StringBuilder builder, int start, String suffix, SharedPreferences sharedPreferences, String key) {
        builder.append(start);
        builder.append(suffix);
        return Integer.parseInt(sharedPreferences.getString(key, builder.toString()));
    }

    public static void addTextToList(EditText editText, ArrayList arrayList) {
        arrayList.add(editText.getText().toString());
    }

    public static void putTextInMap(EditText editText, HashMap hashMap, String key) {
        hashMap.put(key, editText.getText().toString());
    }

    /**
     * With a builder holding "Items: ", three elements and suffix " added", the text becomes
     * "Items: 3 added"; the builder keeps the appended text.
     */
    public static void setCountText(ArrayList arrayList, StringBuilder builder, String suffix, TextView textView) {
        builder.append(arrayList.size());
        builder.append(suffix);
        textView.setText(builder.toString());
    }

    /**
     * Int arithmetic wraps on overflow; "a" hashes to 97, so offset 3 and factor 31 give (97 + 3)
     * * 31 = 3100.
     */
    public static int hashCombine(String str, int offset, int factor) {
        return (str.hashCode() + offset) * factor;
    }

    /**
     * The dialog is created with the view and the cancel setting applied, but it is not shown.
     */
    public static AlertDialog buildDialog(AlertDialog.Builder builder, View view, boolean cancelable) {
        builder.setView(view);
        builder.setCancelable(cancelable);
        return builder.create();
    }
}
