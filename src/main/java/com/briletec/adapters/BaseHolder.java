package com.briletec.adapters;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list row that shows one item. The adapter hands the item in through {@link #update(Object)} and
 * tells the row when it is attached to or detached from the window.
 */
public class BaseHolder<T> extends RecyclerView.ViewHolder {

    private T item;

    public BaseHolder(@NonNull View itemView) {
        super(itemView);
    }

    /** The item bound last; null before the first bind. */
    public T getItem() {
        return item;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public void update(T item) {
        this.item = item;
    }

    /** A partial bind; by default it only keeps the item. */
    public void update(T item, List<Object> payloads) {
        this.item = item;
    }

    public void onAttach() {
    }

    public void onDetach() {
    }
}
