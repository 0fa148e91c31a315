/*
 * Typed access to the activity_comment_edit layout, whose CoordinatorLayout root holds a close
 * button and a WriterView for the comment. bind requires both children and stops at the first
 * missing one, throwing with its resource name. A returned binding therefore never holds a null
 * field.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.WriterView;

// region Class member declaration

public final class ActivityCommentEditBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final View btnClose;
    /**
     * Not looked up by ID: it is the same object as the root, exposed under its own name.
     */
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final WriterView wvComment;
    // endregion

    // region Constructor

    private ActivityCommentEditBinding(@NonNull CoordinatorLayout rootView,
            @NonNull View btnClose, @NonNull CoordinatorLayout coordinator,
            @NonNull WriterView wvComment) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.coordinator = coordinator;
        this.wvComment = wvComment;
    }
    // endregion

    // region ViewBinding implementation

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }
    // endregion

    // region Static methods

    @NonNull
    public static ActivityCommentEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCommentEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the code below, which needs a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.activity_comment_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCommentEditBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // btn_close is checked before wv_comment, so if both are missing only btn_close
            // appears in the message.
            View btnClose = ViewBindings.findChildViewById(rootView, R.id.btn_close);
            if (btnClose == null) {
                id = R.id.btn_close;
                break missingId;
            }
            // The root is cast in the middle of the lookups; a root that is not a
            // CoordinatorLayout throws ClassCastException here, after btn_close was found but
            // before wv_comment is checked.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
            WriterView wvComment = ViewBindings.findChildViewById(rootView, R.id.wv_comment);
            if (wvComment == null) {
                id = R.id.wv_comment;
                break missingId;
            }
            return new ActivityCommentEditBinding((CoordinatorLayout) rootView, btnClose,
                    coordinator, wvComment);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // endregion
}
