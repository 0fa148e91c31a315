/*
 * Shows attached images as AttachedPhotoHolder rows that share one action listener. Helpers
 * collect the images not in error and find a pending upload by file name.
 */
package ru.brilaro.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briletec.adapters.RecyclerArrayAdapter;

import java.util.ArrayList;

import ru.brilaro.android.adapters.holders.AttachedPhotoHolder;
import ru.brilaro.android.model.AttachedImage;

public class AttachedPhotosAdapter extends RecyclerArrayAdapter<AttachedImage> {
    private AttachedPhotoHolder.ActionListener actionListener;

    public AttachedPhotosAdapter(Context context, ArrayList<AttachedImage> items,
                                 AttachedPhotoHolder.ActionListener actionListener) {
        super(context, items);
        this.actionListener = actionListener;
    }

    /**
     * Returns a new list of the non-error items in adapter order; it is empty if every item is in
     * error.
     */
    public ArrayList<AttachedImage> getNotErrorItems() {
        ArrayList<AttachedImage> notErrorItems = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            AttachedImage item = getItem(i);
            if (!item.isError())
                notErrorItems.add(item);
        }
        return notErrorItems;
    }

    /**
     * Returns the index of the first item that is not in error, has no name yet and matches the
     * given file name, or -1 if none matches.
     */
    public int indexNotLoadedItem(String fileName) {
        for (int i = 0; i < getItemCount(); i++) {
            if (!getItem(i).isError() && getItem(i).getName() == null && getItem(i).getFileName().equals(fileName))
                return i;
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AttachedPhotoHolder(parent, actionListener);
    }
}
