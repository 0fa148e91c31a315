package com.briletec.adapters;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over an ArrayList of items. Every change made through it notifies the
 * view, and rows that are {@link BaseHolder}s get their item bound and their attach/detach calls.
 * Subclasses create the holders. Positions of the list ("items positions") and of the adapter
 * ("adapter positions") are the same here; {@link HeaderArrayAdapter} shifts them by its header.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Told when the first or the last row of the list is bound. */
    public interface OnScrollItemListener {
        void onScrollStart(RecyclerView.ViewHolder holder);

        void onScrollEnd(RecyclerView.ViewHolder holder);
    }

    private final Context context;
    private ArrayList<T> items;
    private OnScrollItemListener onScrollItemListener;

    public RecyclerArrayAdapter(Context context, ArrayList<T> items) {
        this.context = context;
        this.items = items != null ? items : new ArrayList<>();
    }

    public Context getContext() {
        return context;
    }

    public ArrayList<T> getItems() {
        return items;
    }

    /** The item at an items position, or null when there is none. */
    public T getItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public int toItemsPosition(int position) {
        return position;
    }

    public int toNotifyPosition(int index) {
        return index;
    }

    public int indexAt(T item) {
        return items.indexOf(item);
    }

    public void setOnScrollItemListener(OnScrollItemListener onScrollItemListener) {
        this.onScrollItemListener = onScrollItemListener;
    }

    public void addItem(T item) {
        items.add(item);
        notifyItemInserted(toNotifyPosition(items.size() - 1));
    }

    public void addItem(int index, T item) {
        items.add(index, item);
        notifyItemInserted(toNotifyPosition(index));
    }

    public void addAll(List<T> models) {
        int start = items.size();
        items.addAll(models);
        notifyItemRangeInserted(toNotifyPosition(start), models.size());
    }

    public void addAll(int index, List<T> models) {
        items.addAll(index, models);
        notifyItemRangeInserted(toNotifyPosition(index), models.size());
    }

    public T removeItem(int index) {
        T item = items.remove(index);
        notifyItemRemoved(toNotifyPosition(index));
        return item;
    }

    public void moveItem(int fromIndex, int toIndex) {
        items.add(toIndex, items.remove(fromIndex));
        notifyItemMoved(toNotifyPosition(fromIndex), toNotifyPosition(toIndex));
    }

    public void clear() {
        int count = items.size();
        items.clear();
        notifyItemRangeRemoved(toNotifyPosition(0), count);
    }

    /**
     * Turns the list into models with animated changes: items missing from models are removed,
     * new ones inserted, and the rest moved to their new places.
     */
    public void animateTo(List<T> models) {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (!models.contains(items.get(i))) {
                removeItem(i);
            }
        }
        for (int i = 0; i < models.size(); i++) {
            T model = models.get(i);
            if (!items.contains(model)) {
                addItem(Math.min(i, items.size()), model);
            }
        }
        for (int to = models.size() - 1; to >= 0; to--) {
            int from = items.indexOf(models.get(to));
            if (from >= 0 && from != to && to < items.size()) {
                moveItem(from, to);
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        notifyScrollItem(holder, position);
        if (holder instanceof BaseHolder) {
            ((BaseHolder<T>) holder).update(getItem(toItemsPosition(position)));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty() || !(holder instanceof BaseHolder)) {
            onBindViewHolder(holder, position);
            return;
        }
        notifyScrollItem(holder, position);
        ((BaseHolder<T>) holder).update(getItem(toItemsPosition(position)), payloads);
    }

    private void notifyScrollItem(RecyclerView.ViewHolder holder, int position) {
        if (onScrollItemListener == null) return;
        if (position == 0) onScrollItemListener.onScrollStart(holder);
        if (position == getItemCount() - 1) onScrollItemListener.onScrollEnd(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof BaseHolder) {
            ((BaseHolder<?>) holder).onAttach();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof BaseHolder) {
            ((BaseHolder<?>) holder).onDetach();
        }
    }
}
