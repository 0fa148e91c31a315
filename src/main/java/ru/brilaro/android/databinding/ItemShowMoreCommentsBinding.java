/*
 * Wraps the show-more-comments row, a FrameLayout root with a ScaledTextView button and a progress
 * indicator from com.briletec.controls. Both inflate overloads inflate item_show_more_comments and
 * pass the root to bind. bind finds the two children by ID in order and returns the binding, or
 * throws naming the first ID missing.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletec.controls.ProgressBar;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.ScaledTextView;

public final class ItemShowMoreCommentsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ScaledTextView btnShowMoreComments;

    @NonNull
    public final ProgressBar vProgress;

    /**
     * Private, so instances come only from bind, with both children already checked non-null.
     */
    private ItemShowMoreCommentsBinding(@NonNull FrameLayout rootView,
            @NonNull ScaledTextView btnShowMoreComments, @NonNull ProgressBar vProgress) {
        this.rootView = rootView;
        this.btnShowMoreComments = btnShowMoreComments;
        this.vProgress = vProgress;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemShowMoreCommentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShowMoreCommentsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only to build LayoutParams; attaching is left to addView, which
        // requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_show_more_comments, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShowMoreCommentsBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        // If btnShowMoreComments is absent, the break leaves id at its ID and vProgress is never
        // looked up.
        missingId: {
            id = R.id.btnShowMoreComments;
            ScaledTextView btnShowMoreComments = ViewBindings.findChildViewById(rootView, id);
            if (btnShowMoreComments == null) {
                break missingId;
            }

            id = R.id.vProgress;
            // ProgressBar here is the com.briletec.controls type, not
            // android.widget.ProgressBar. A platform ProgressBar with this ID fails the cast with
            // ClassCastException.
            ProgressBar vProgress = ViewBindings.findChildViewById(rootView, id);
            if (vProgress == null) {
                break missingId;
            }

            // A root that is not a FrameLayout fails this cast with ClassCastException after both
            // lookups pass.
            return new ItemShowMoreCommentsBinding((FrameLayout) rootView, btnShowMoreComments,
                    vProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
