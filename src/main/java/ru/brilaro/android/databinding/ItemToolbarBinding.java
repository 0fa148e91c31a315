/*
 * Wraps the item_toolbar layout, whose root view is itself the Toolbar. inflate builds the tree
 * and bind only casts the root, so rootView and toolbar reference the same object and no child
 * lookup happens.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import ru.brilaro.android.R;

public final class ItemToolbarBinding implements ViewBinding {
    @NonNull
    private final Toolbar rootView;

    @NonNull
    public final Toolbar toolbar;

    private ItemToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // attachToParent true requires a non-null parent, since the root is added by hand after
        // inflating with false.
        View root = inflater.inflate(R.layout.item_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemToolbarBinding bind(@NonNull View rootView) {
        // This explicit check runs despite the annotation, so a null root fails with the message
        // rootView instead of at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        Toolbar toolbar = (Toolbar) rootView;

        return new ItemToolbarBinding((Toolbar) rootView, toolbar);
    }
}
