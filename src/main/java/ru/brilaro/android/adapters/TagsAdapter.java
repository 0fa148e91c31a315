/*
 * Recycler adapter for tags. Footer markers in the list get their own view type and a
 * FooterHolder, and every other view type is served by a TagHolder.
 */
package ru.brilaro.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briletec.adapters.RecyclerArrayAdapter;

import java.util.ArrayList;

import ru.brilaro.android.adapters.holders.FooterHolder;
import ru.brilaro.android.adapters.holders.TagHolder;
import ru.brilaro.android.model.post.FooterItem;

public class TagsAdapter extends RecyclerArrayAdapter<Object> {
    public static final int TYPE_TAGS_EMPTY = 120;

    public TagsAdapter(Context context, ArrayList<Object> items) {
        super(context, items);
    }

    @Override
    public int getItemViewType(int position) {
        // Negative types from the base class are passed through before the list is consulted.
        if (super.getItemViewType(position) < 0)
            return super.getItemViewType(position);

        Object object = getItem(toItemsPosition(position));
        if (object instanceof FooterItem) {
            return TYPE_TAGS_EMPTY;
        } else {
            // Entries that are not footers keep the base class's type, which onCreateViewHolder
            // turns into a TagHolder.
            return super.getItemViewType(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_TAGS_EMPTY) {
            return new FooterHolder(parent, null, null);
        } else {
            return new TagHolder(parent);
        }
    }
}
