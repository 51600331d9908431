/*
 * Turns the category-list reply into the CategoryActivity's shared categories list, then posts a
 * runnable to the UI thread to display it. The list is cleared before it is refilled, so each
 * successful reply replaces the previous contents rather than adding to them. Failures from a
 * false flag, malformed JSON or the network are logged where shown and reported through showError.
 */
package com.evveza.androidmatkaa.chatSystem;

import android.util.Log;

import model.Category;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CategoriesCallback implements ChatNetwork.ResponseListener {
    public final CategoryActivity activity;

    public CategoriesCallback(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // Replies can arrive after the screen has started closing; they are dropped so no UI is
        // touched.
        if (activity.isFinishing()) return;
        try {
            boolean success = response.getBoolean("success");
            if (success) {
                JSONArray categoriesArray = response.getJSONArray("categories");
                activity.categories.clear();
                // A malformed entry throws JSONException, which leaves the entries added so far in
                // the list and reports a loading error.
                for (int i = 0; i < categoriesArray.length(); i++) {
                    JSONObject category = categoriesArray.getJSONObject(i);
                    activity.categories.add(new Category(
                            category.getString("name"),
                            category.getInt("id"),
                            category.getString("description")
                    ));
                }
                activity.runOnUiThread(new CategoriesShownRunnable(12, this));
            } else {
                String error = response.optString("error", "Failed to load categories");
                activity.showError(error);
            }
        } catch (JSONException e) {
            Log.e("CategoryActivity", "Error parsing categories response: " + e.getMessage());
            activity.showError("Error loading categories");
        }
    }

    @Override
    public void onError(String error) {
        if (activity.isFinishing()) return;
        Log.e("CategoryActivity", "Categories loading error: " + error);
        activity.showError("Error loading categories: " + error);
    }
}
