/*
 * Lists added items of one AddedItemType as AddedItemHolder rows, optionally followed by a footer
 * row and then a loading row. The two extra rows are not stored in the underlying array:
 * getItemCount adds them, and their positions come from flags. getItemViewType, setPostFooter,
 * startLoading and stopLoading all rely on the same order of data items, then footer, then loading
 * last.
 */
package ru.brilaro.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briletec.adapters.RecyclerArrayAdapter;

import java.util.ArrayList;

import ru.brilaro.android.adapters.holders.AddedItemHolder;
import ru.brilaro.android.adapters.holders.FooterHolder;
import ru.brilaro.android.adapters.holders.LoadingHolder;
import ru.brilaro.android.clickhouse.TransitionType;
import ru.brilaro.android.model.addeddata.AddedItem;
import ru.brilaro.android.model.addeddata.AddedItemType;
import ru.brilaro.android.model.post.FooterItem;

public class AddedListAdapter<T extends AddedItem> extends RecyclerArrayAdapter<T> {
    private static final int TYPE_LOADING = -2;
    public static final int TYPE_LIST_EMPTY = 120;
    private final String removalQuestion;
    private boolean isLoading = false;
    private final AddedItemType itemType;
    private final TransitionType transitionType;
    private FooterItem footerItem;
    private final AddedItemHolder.RemoveListener removeItemListener;
    /**
     * Tells a holder whether its position is the last adapter row, counting the footer and loading
     * rows.
     */
    private final AddedItemHolder.DividerFilter holderListener = position -> position == getItemCount() - 1;

    public AddedListAdapter(Context context, ArrayList<T> users, AddedItemType itemType, String removalQuestion,
                            AddedItemHolder.RemoveListener removeItemListener, TransitionType transitionType) {
        super(context, users);
        this.removalQuestion = removalQuestion;
        this.itemType = itemType;
        this.transitionType = transitionType;
        this.removeItemListener = removeItemListener;
    }

    /**
     * When loading, the loading row is the last position; otherwise this returns -1.
     */
    private int getLoadingItemPosition() {
        return isLoading ? getItemCount() - 1 : -1;
    }

    /**
     * The footer sits just before the loading row while loading, and last otherwise. Example: 3
     * items with a footer and loading give 5 rows, with the footer at 3 and loading at 4.
     */
    private int getPostFooterPosition() {
        if (footerItem != null) {
            if (getItemCount() == 0) {
                return 0;
            } else if (isLoading()) {
                return getItemCount() - 2;
            } else {
                return getItemCount() - 1;
            }
        } else {
            return -1;
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + (footerItem != null ? 1 : 0) + (isLoading ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isLoading && position == getLoadingItemPosition()) {
            return TYPE_LOADING;
        } else if (footerItem != null && position == getPostFooterPosition()) {
            return TYPE_LIST_EMPTY;
        }

        return super.getItemViewType(position);
    }

    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position <= -1) return;
        if (holder instanceof FooterHolder) {
            if (footerItem != null) {
                ((FooterHolder) holder).update(footerItem);
            }
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOADING) {
            return new LoadingHolder(parent);
        } else if (viewType == TYPE_LIST_EMPTY) {
            return new FooterHolder(parent, null, null);
        }
        return new AddedItemHolder(parent, itemType, removalQuestion, holderListener, removeItemListener, transitionType);
    }

    public void setPostFooter(FooterItem footer) {
        // Acts only when footer presence changes; passing a different non-null footer while one is
        // set does nothing and keeps the old footer object.
        if (footerItem != null && footer != null || footerItem == null && footer == null) {
            return;
        }
        // Taken before footerItem changes, because the position depends on it.
        int removedPosition = getPostFooterPosition();
        footerItem = footer;
        if (footer == null) {
            notifyItemRemoved(removedPosition);
        } else {
            notifyItemInserted(getPostFooterPosition());
        }
    }

    public void startLoading() {
        if (isLoading) return;
        isLoading = true;
        // The flag is set first so the inserted position is the new last row.
        notifyItemInserted(getLoadingItemPosition());
    }

    public void stopLoading() {
        if (!isLoading) return;
        // Notifies before clearing the flag, while the loading position can still be computed.
        notifyItemRemoved(getLoadingItemPosition());
        isLoading = false;
    }
}
