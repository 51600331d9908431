package androidx.fragment.app;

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

/** Small steps shared by many screens (the release build's outline class under its short name). */
public final class t0_2 {
    private t0_2() {
    }

    /** The whole number typed in the field. */
    public static int g(EditText input) {
        return Integer.parseInt(input.getText().toString());
    }

    /** Whether the field is empty. */
    public static boolean x(EditText input) {
        return input.getText().toString().isEmpty();
    }

    public static View i(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    /** Lays the list out in one column, in the given orientation (1 = vertical). */
    public static void o(int orientation, RecyclerView list) {
        list.setLayoutManager(new LinearLayoutManager(list.getContext(), orientation, false));
    }

    public static void u(StringBuilder builder, int number, String suffix, TextView view) {
        builder.append(number);
        builder.append(suffix);
        view.setText(builder.toString());
    }

    public static void w(List<String> list, String a, String b, String c, String d) {
        list.add(a);
        list.add(b);
        list.add(c);
        list.add(d);
    }

    public static void q(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static void r(Context context, Context from, Class<?> screen, int flags) {
        context.startActivity(new Intent(from, screen).setFlags(flags));
    }

    /** Sets the dialog's message and builds the dialog around the view. */
    public static AlertDialog h(TextView message, String text, AlertDialog.Builder builder, View view, boolean cancelable) {
        message.setText(text);
        builder.setView(view);
        builder.setCancelable(cancelable);
        return builder.create();
    }

    public static String k(String first, String second) {
        return first + second;
    }
}
