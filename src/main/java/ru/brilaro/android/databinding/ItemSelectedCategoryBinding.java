/*
 * Wraps the selected-category layout, a ConstraintLayout root with an image, a remove icon and a
 * category name. The inflate overloads inflate item_selected_category and pass the root to bind.
 * bind finds the three children by ID in that order and returns the binding, or throws naming the
 * first one absent.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ItemSelectedCategoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Field names are camelCase while the layout IDs are snake_case: iv_image for ivImage,
     * iv_remove for ivRemove and tv_category_name for tvCategoryName. bind maps each ID to its
     * field.
     */
    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final ImageView ivRemove;

    @NonNull
    public final TextView tvCategoryName;

    /**
     * Private: only bind creates instances, after every child has passed its null check.
     */
    private ItemSelectedCategoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivImage, @NonNull ImageView ivRemove,
            @NonNull TextView tvCategoryName) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.ivRemove = ivRemove;
        this.tvCategoryName = tvCategoryName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectedCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectedCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so LayoutParams can be built for the root; attaching happens in
        // the addView step below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_selected_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectedCategoryBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        // Example: if iv_remove is absent, id is R.id.iv_remove at the break, tv_category_name is
        // never searched, and the message names iv_remove.
        missingId: {
            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.iv_remove;
            ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
            if (ivRemove == null) {
                break missingId;
            }

            id = R.id.tv_category_name;
            TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
            if (tvCategoryName == null) {
                break missingId;
            }

            return new ItemSelectedCategoryBinding((ConstraintLayout) rootView, ivImage, ivRemove,
                    tvCategoryName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
