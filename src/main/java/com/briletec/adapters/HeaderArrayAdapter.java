/*
 * Puts an optional header row ahead of the list items by shifting every position by headerCount(),
 * which is 1 while a header is set and 0 otherwise. The base adapter's add, remove, move and clear
 * calls notify through toNotifyPosition, and its binds look items up through toItemsPosition, so
 * overriding those two keeps them aligned with the header.
 */
package com.briletec.adapters;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link RecyclerArrayAdapter} with an optional header row before the items. The header row has
 * view type -1 and adapter position 0; while it is there, item index i sits at adapter position
 * i + 1.
 */
public abstract class HeaderArrayAdapter<T, H> extends RecyclerArrayAdapter<T> {

    private H header;

    public HeaderArrayAdapter(Context context, ArrayList<T> items) {
        super(context, items);
    }

    public H getHeader() {
        return header;
    }

    /**
     * Picks the notification from the old and new value: null to set inserts row 0, set to null
     * removes it, set to set refreshes it, and null to null sends nothing.
     */
    public void setHeader(H header) {
        H old = this.header;
        this.header = header;
        if (old == null && header != null) {
            notifyItemInserted(0);
        } else if (old != null && header == null) {
            notifyItemRemoved(0);
        } else if (header != null) {
            notifyItemChanged(0);
        }
    }

    /**
     * Does nothing without a header, since row 0 is then the first item.
     */
    public void notifyHeaderChanged() {
        if (header != null) notifyItemChanged(0);
    }

    public void notifyHeaderChanged(Object payload) {
        if (header != null) notifyItemChanged(0, payload);
    }

    private int headerCount() {
        return header != null ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + headerCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (header != null && position == 0) return -1;
        return super.getItemViewType(position);
    }

    /**
     * Example: with a header, adapter position 3 maps to items index 2; without one it stays 3.
     */
    @Override
    public int toItemsPosition(int position) {
        return position - headerCount();
    }

    @Override
    public int toNotifyPosition(int index) {
        return index + headerCount();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Row 0 binds the header instead of an item and skips the base class, so no
        // scroll-listener call is made for it; a holder that is not a BaseHolder gets nothing.
        if (header != null && position == 0) {
            if (holder instanceof BaseHolder) ((BaseHolder<H>) holder).update(header);
            return;
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (header != null && position == 0) {
            // With payloads the header gets the partial update and with none a full one, matching
            // what the base class does for items.
            if (!(holder instanceof BaseHolder)) return;
            if (payloads.isEmpty()) ((BaseHolder<H>) holder).update(header);
            else ((BaseHolder<H>) holder).update(header, payloads);
            return;
        }
        super.onBindViewHolder(holder, position, payloads);
    }
}
