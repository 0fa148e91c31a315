/*
 * Binds the item_title layout. inflate builds the view tree and passes it to bind, which looks up
 * the clear icon, the editable title field and the click zone by ID. It stores them with the root
 * ConstraintLayout in one immutable holder. Lookup stops at the first missing view and reports
 * that view's resource name, so a holder is only created when all three views are found.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ItemTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView clearTitle;

    @NonNull
    public final AppCompatEditText postTitle;

    @NonNull
    public final View titleClickZone;

    private ItemTitleBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView clearTitle,
                             @NonNull AppCompatEditText postTitle, @NonNull View titleClickZone) {
        this.rootView = rootView;
        this.clearTitle = clearTitle;
        this.postTitle = postTitle;
        this.titleClickZone = titleClickZone;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // Passing parent together with false lets the inflater fit the root's layout params to
        // that parent without adding it. When attachToParent is true, the root is added just
        // below, and that path needs a non-null parent.
        View root = inflater.inflate(R.layout.item_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTitleBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID of the last lookup tried, so breaking out of this block leaves
        // the failing ID for the message below. For example, if postTitle is missing, the thrown
        // text ends with a name of the form package:id/postTitle.
        missingId:
        {
            id = R.id.clearTitle;
            AppCompatImageView clearTitle = ViewBindings.findChildViewById(rootView, id);
            if (clearTitle == null) {
                break missingId;
            }

            id = R.id.postTitle;
            AppCompatEditText postTitle = ViewBindings.findChildViewById(rootView, id);
            if (postTitle == null) {
                break missingId;
            }

            id = R.id.titleClickZone;
            View titleClickZone = ViewBindings.findChildViewById(rootView, id);
            if (titleClickZone == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
            // ClassCastException here, after all lookups have passed.
            return new ItemTitleBinding((ConstraintLayout) rootView, clearTitle, postTitle, titleClickZone);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
