/*
 * Lists Duplicate items with two row kinds chosen by each item's type.
 */
package ru.brilaro.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briletec.adapters.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import ru.brilaro.android.adapters.holders.ImageDuplicateHolder;
import ru.brilaro.android.adapters.holders.TextDuplicateHolder;
import ru.brilaro.android.model.posteditor.Duplicate;
import ru.brilaro.android.model.posteditor.DuplicateType;

/**
 * Possible duplicates of a draft's blocks: text duplicates in TextDuplicateHolder, image and video
 * ones in ImageDuplicateHolder.
 */
public class DuplicatesAdapter extends RecyclerArrayAdapter<Duplicate> {
    public DuplicatesAdapter(Context context, ArrayList<Duplicate> items) {
        super(context, items);
    }

    /**
     * Lets callers splice a batch of duplicates in at a position instead of appending.
     */
    public void insertItems(int index, List<Duplicate> items) {
        addAll(index, items);
    }

    @Override
    public int getItemViewType(int position) {
        // TEXT maps to view type 0, every other DuplicateType to 1. For example, a list of a text,
        // an image and a video duplicate yields types 0, 1, 1.
        return getItem(position).getType() == DuplicateType.TEXT ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Mirrors getItemViewType: 0 builds TextDuplicateHolder, any other value
        // ImageDuplicateHolder, so the two methods must change together.
        return viewType == 0 ? new TextDuplicateHolder(parent) : new ImageDuplicateHolder(parent);
    }
}
