/*
 * Binds each Category of the list it is given to a row showing its name and description. Each row
 * also gets a ClickDispatcher of kind 9 that holds the pick listener and that row's category.
 */
package com.evveza.androidmatkaa.chatSystem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ResultListener;
import app.ui.ClickDispatcher;

import com.apna555.R;

import java.util.List;

import model.Category;

/**
 * CategoryActivity's list of the server's categories; a tap on a row creates a chat in it
 * (app.ui.ClickDispatcher kind 9, which reaches the screen through the pick callback's target).
 */
public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.Holder> {
    /**
     * The caller's list itself, not a copy, so changes to it show after a notify call.
     */
    public final List<Category> categories;
    public final ResultListener onPick;

    public CategoryAdapter(List<Category> categories, ResultListener onPick) {
        this.categories = categories;
        this.onPick = onPick;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView description;

        public Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.categoryName);
            description = itemView.findViewById(R.id.categoryDescription);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent only
        // supplies the layout parameters.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Category category = categories.get(position);
        holder.name.setText(category.name);
        holder.description.setText(category.description);
        // Set on every bind because holders are reused: a recycled row must carry the category it
        // now shows, not the one it was created for.
        holder.itemView.setOnClickListener(new ClickDispatcher(onPick, 9, category));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
