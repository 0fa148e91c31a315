package com.briletec.adapters;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A row whose views come from a view binding; the binding's root is the row's view.
 */
public class BaseBindingHolder<T, B extends ViewBinding> extends BaseHolder<T> {

    private final B binding;

    public BaseBindingHolder(@NonNull B binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public B getBinding() {
        return binding;
    }
}
