/*
 * Recycler adapter for a list of added items of one AddedItemType, where each holder gets that
 * type and a shared remove callback.
 */
package ru.brilaro.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briletec.adapters.RecyclerArrayAdapter;

import java.util.ArrayList;

import ru.brilaro.android.adapters.holders.IgnoreSettingsItemHolder;
import ru.brilaro.android.model.addeddata.AddedItem;
import ru.brilaro.android.model.addeddata.AddedItemType;

public class IgnoreSettingsListAdapter<T extends AddedItem> extends RecyclerArrayAdapter<T> {
    public interface ItemRemovedListener {
        void onItemRemoved();
    }

    private final AddedItemType itemType;
    private final ItemRemovedListener listener;

    /**
     * Every holder shares this callback. It removes the row at the position the holder reports and
     * only then notifies the outer listener, so the listener sees the list already shortened.
     */
    private IgnoreSettingsItemHolder.RemoveListener holderListener = new IgnoreSettingsItemHolder.RemoveListener() {
        @Override
        public void onRemove(int position) {
            removeItem(position);
            // The outer listener is optional; when it is null the notification is skipped.
            if (listener != null)
                listener.onItemRemoved();
        }
    };

    public IgnoreSettingsListAdapter(Context context, ArrayList<T> items, ItemRemovedListener listener, AddedItemType itemType) {
        super(context, items);
        this.itemType = itemType;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IgnoreSettingsItemHolder(parent, holderListener, itemType);
    }
}
