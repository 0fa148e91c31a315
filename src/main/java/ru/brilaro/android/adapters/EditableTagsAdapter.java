/*
 * Shows string tags as EditableTagHolder rows, each given the delete listener and the background
 * style chosen at construction.
 */
package ru.brilaro.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briletec.adapters.RecyclerArrayAdapter;

import java.util.ArrayList;

import ru.brilaro.android.adapters.holders.EditableTagHolder;

public class EditableTagsAdapter extends RecyclerArrayAdapter<String> {

    private final EditableTagHolder.DeleteListener deleteClickListener;
    private EditableTagHolder.ItemBackground itemBackground;

    /**
     * Defaults the background style to FILLED.
     */
    public EditableTagsAdapter(Context context, ArrayList<String> items, EditableTagHolder.DeleteListener onDeleteClickListener) {
        this(context, items, onDeleteClickListener, EditableTagHolder.ItemBackground.FILLED);
    }

    public EditableTagsAdapter(Context context, ArrayList<String> items, EditableTagHolder.DeleteListener onDeleteClickListener, EditableTagHolder.ItemBackground itemBackground) {
        super(context, items);
        this.deleteClickListener = onDeleteClickListener;
        this.itemBackground = itemBackground;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder kind; binding is not overridden here and is left to
        // RecyclerArrayAdapter.
        return new EditableTagHolder(parent, deleteClickListener, itemBackground);
    }
}
