/*
 * Recycler adapter for a mixed list of notifications, footer markers and other objects.
 * getItemViewType sorts each entry by its class, and onCreateViewHolder builds the matching
 * holder. Notification holders receive the listener given at construction.
 */
package ru.brilaro.android.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briletec.adapters.BaseHolder;
import com.briletec.adapters.RecyclerArrayAdapter;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import ru.brilaro.android.adapters.holders.FooterHolder;
import ru.brilaro.android.adapters.holders.NotificationsHolder;
import ru.brilaro.android.model.Notification;
import ru.brilaro.android.model.post.FooterItem;

public class NotificationsAdapter extends RecyclerArrayAdapter<Object> {
    private static final int TYPE_NOTIFICATION = 1;
    private static final int TYPE_EMPTY = 2;
    private static final int TYPE_FOOTER = 3;
    @NonNull
    private final NotificationsHolder.NotificationClickListener toSettingsListener;

    public NotificationsAdapter(@NonNull Context context, @NonNull ArrayList<Object> items, @NonNull NotificationsHolder
            .NotificationClickListener toSettingsListener) {
        super(context, items);
        this.toSettingsListener = toSettingsListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Negative types from the base class are returned unchanged, so its own rows are not
        // mapped onto list entries; toItemsPosition then converts the adapter position to a list
        // index.
        if (super.getItemViewType(position) < 0) return super.getItemViewType(position);
        Object object = getItem(toItemsPosition(position));
        if (object instanceof Notification) {
            return TYPE_NOTIFICATION;
        } else if (object instanceof FooterItem) {
            return TYPE_FOOTER;
        } else {
            // Any object that is neither a notification nor a footer ends up here.
            return TYPE_EMPTY;
        }
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterHolder(parent, null, null);
        } else if (viewType == TYPE_EMPTY) {
            // An empty View stands in for such entries and shows nothing.
            return new BaseHolder<>(new View(getContext()));
        } else {
            return new NotificationsHolder(parent, toSettingsListener);
        }
    }
}
