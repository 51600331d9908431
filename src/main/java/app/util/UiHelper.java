/*
 * Static helpers for Android calls repeated across screens: reading text fields, inflating rows,
 * setting a list's layout, saving a string preference, starting a screen and building a dialog.
 * The class keeps no state.
 */
package app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** Small steps shared by many screens. */
public final class UiHelper {
    /**
     * Private, so the class is never instantiated.
     */
    private UiHelper() {
    }

    /** The whole number typed in the field. */
    public static int readInt(EditText input) {
        // Throws NumberFormatException on empty, non-numeric or out-of-int-range text, for example
        // "", "12a" or "3000000000". AllinOne.addBet checks isEmpty first for this reason.
        return Integer.parseInt(input.getText().toString());
    }

    /** Whether the field is empty. */
    public static boolean isEmpty(EditText input) {
        return input.getText().toString().isEmpty();
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        // The inflater comes from parent's context, but the view is inflated against root, which
        // the caller may pass separately.
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    /** Lays the list out in one column, in the given orientation. */
    public static void useLinearLayout(int orientation, RecyclerView list) {
        // reverseLayout is false, so item 0 comes first.
        list.setLayoutManager(new LinearLayoutManager(list.getContext(), orientation, false));
    }

    public static void appendAndShow(StringBuilder builder, int number, String suffix, TextView view) {
        // Appends to the caller's builder, so repeated calls add up. For example, "Total: " with
        // 50 and " pts" shows "Total: 50 pts".
        builder.append(number);
        builder.append(suffix);
        view.setText(builder.toString());
    }

    public static void addAll(List<String> list, String first, String second, String third, String fourth) {
        list.add(first);
        list.add(second);
        list.add(third);
        list.add(fourth);
    }

    public static void storeFlag(SharedPreferences preferences, String key, String value) {
        // apply() saves in the background and does not report failure.
        preferences.edit().putString(key, value).apply();
    }

    public static void startScreen(Context context, Context from, Class<?> screen, int flags) {
        // setFlags replaces the intent's flags rather than adding to them.
        context.startActivity(new Intent(from, screen).setFlags(flags));
    }

    /** Sets the dialog's message and builds the dialog around the view. */
    public static AlertDialog buildDialog(TextView message, String text, AlertDialog.Builder builder, View view, boolean cancelable) {
        message.setText(text);
        builder.setView(view);
        builder.setCancelable(cancelable);
        return builder.create();
    }
}
