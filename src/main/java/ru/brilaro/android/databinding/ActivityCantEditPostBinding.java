/*
 * Wraps the activity_cant_edit_post layout, whose only bound view is its ConstraintLayout root; no
 * child lookups are made, so bind cannot fail for a missing ID.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.brilaro.android.R;

// region Class member declaration

public final class ActivityCantEditPostBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout container;
    // endregion

    // region Constructor

    private ActivityCantEditPostBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container) {
        this.rootView = rootView;
        this.container = container;
    }
    // endregion

    // region ViewBinding implementation

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    // endregion

    // region Static methods

    @NonNull
    public static ActivityCantEditPostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCantEditPostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only shapes the root's layout parameters; attaching happens below
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_cant_edit_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCantEditPostBinding bind(@NonNull View rootView) {
        // Casting null does not throw, so without this check a null root would yield a binding
        // with both fields null; instead it fails here with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // container and rootView are the same object; the cast throws ClassCastException if the
        // root is not a ConstraintLayout.
        ConstraintLayout container = (ConstraintLayout) rootView;
        return new ActivityCantEditPostBinding((ConstraintLayout) rootView, container);
    }
    // endregion
}
