/*
 * Wraps the tag-item layout, a ConstraintLayout root with two MaterialTextView children, count and
 * title. Either inflate overload inflates item_search_tag and passes the root to bind. bind finds
 * both children by ID and builds the binding, or throws naming the first ID not found.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;

public final class ItemSearchTagBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView count;

    @NonNull
    public final MaterialTextView title;

    private ItemSearchTagBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialTextView count, @NonNull MaterialTextView title) {
        this.rootView = rootView;
        this.count = count;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false builds LayoutParams for the root from parent without attaching
        // it; attachToParent true requires a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.item_search_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchTagBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        // A null count breaks out with id still set to R.id.count, so title is never looked up and
        // the message names count even if title is absent too.
        missingId: {
            id = R.id.count;
            MaterialTextView count = ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
                break missingId;
            }

            id = R.id.title;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails this cast with ClassCastException after
            // both lookups succeed.
            return new ItemSearchTagBinding((ConstraintLayout) rootView, count, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
