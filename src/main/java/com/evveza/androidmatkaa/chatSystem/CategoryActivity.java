/*
 * Gates the chat's category list behind the runtime permissions and loads it from the chat server.
 * onCreate wires the list to an adapter that shares the categories list, then either loads at once
 * or asks for the permissions. onRequestPermissionsResult and onRestart are the two later points
 * that can start the load. CategoriesCallback receives the reply, and CategoriesShownRunnable
 * refreshes categoryAdapter on the main thread, so the list and the adapter must stay the same
 * objects.
 */
package com.evveza.androidmatkaa.chatSystem;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.listeners.CancelDialogListener;
import app.chat.listeners.FinishOnClickListener;
import app.chat.listeners.PermissionRequestListener;
import app.chat.listeners.SettingsDialogListener;
import app.click.MultiClickListener;
import app.listeners.ResultListener;
import app.ui.BackgroundActivity;

import com.apna555.R;

import java.util.ArrayList;
import java.util.List;

import model.Category;

import org.json.JSONObject;

/**
 * Chat screen where a user without an open chat picks a support category. It first makes sure the
 * chat's permissions (microphone, images) are granted (request code 123; a refusal explains and asks
 * again, a permanent one offers the app settings; declining leaves the screen), then loads the
 * categories ({action:"get_categories"}) into categories. Picking one creates the chat
 * (app.ui.ClickDispatcher kind 9 -> ChatCreateCallback -> openChatActivity).
 */
public class CategoryActivity extends BackgroundActivity {
    /** Read only to force class initialization. */
    public static int NO_REQUEST;

    /**
     * Android 13 (API 33) replaced the storage read permission with READ_MEDIA_IMAGES for images,
     * so the array names whichever one the running version uses.
     */
    public final String[] requiredPermissions = {
            "android.permission.RECORD_AUDIO",
            Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE"
    };
    /**
     * The adapter holds this same list, so filling it and notifying categoryAdapter updates the
     * rows. An empty list also means nothing is loaded yet, which onRestart relies on.
     */
    public final List<Category> categories = new ArrayList<>();
    /**
     * -1 when no chat user id is stored.
     */
    public int userId;
    public RecyclerView.Adapter<?> categoryAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        findViewById(R.id.back).setOnClickListener(new MultiClickListener(19, this));
        RecyclerView list = findViewById(R.id.categoryList);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter wraps this pick listener in a dispatcher for each row.
        categoryAdapter = new CategoryAdapter(categories, new ResultListener(9, this));
        list.setAdapter(categoryAdapter);
        userId = getSharedPreferences("ChatApna", MODE_PRIVATE).getInt("user_id", -1);
        // Loading waits for every permission; otherwise the answer arrives in
        // onRequestPermissionsResult under code 123.
        if (hasPermissions()) {
            loadCategories();
        } else {
            ActivityCompat.requestPermissions(this, requiredPermissions, 123);
        }
    }

    /**
     * Returns false at the first permission not granted, and true only when all of them are
     * granted.
     */
    public final boolean hasPermissions() {
        for (String permission : requiredPermissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 123) return;
        // Reads the current permission state instead of grantResults, which is empty when the
        // request is interrupted.
        if (hasPermissions()) {
            loadCategories();
            return;
        }
        // shouldShowRequestPermissionRationale is false once a permission was refused permanently,
        // so this ends true if at least one can still be asked for from the dialog.
        boolean canAskAgain = false;
        for (String permission : requiredPermissions) {
            canAskAgain |= ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("Permissions required")
                .setCancelable(false);
        if (canAskAgain) {
            builder.setMessage("The chat needs the microphone and your images to send voice and image messages.")
                    .setPositiveButton("Grant", new PermissionRequestListener(this))
                    .setNegativeButton("Cancel", new CancelDialogListener(this));
        } else {
            builder.setMessage("Allow the microphone and images for this app in its settings to use the chat.")
                    .setPositiveButton("Settings", new SettingsDialogListener(this, 0))
                    .setNegativeButton("Exit", new FinishOnClickListener(this));
        }
        builder.show();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Back from the app settings: load once the permissions are there.
        if (categories.isEmpty() && hasPermissions()) {
            // The isEmpty check keeps a return from another screen from reloading a filled list.
            // While the list stays empty, each restart tries the load again.
            loadCategories();
        }
    }

    public final void loadCategories() {
        try {
            JSONObject data = new JSONObject();
            data.put("action", "get_categories");
            ChatNetwork.sendRequest("chat.php", data, new CategoriesCallback(this));
        } catch (Exception e) {
            // A failure building or sending the request only shows a toast; the next restart with
            // an empty list tries again.
            showError("Error loading categories: " + e.getMessage());
        }
    }

    public final void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the created chat with the "chat_id" and "category_id" extras and leaves the category list.
     */
    public static void openChatActivity(CategoryActivity activity, int chatId, Category category) {
        Intent intent = new Intent(activity, ChatActivityChat.class);
        intent.putExtra("chat_id", chatId);
        intent.putExtra("category_id", category.id);
        activity.startActivity(intent);
        // Finished so that going back from the chat does not return to the category picker.
        activity.finish();
    }
}
