/*
 * Wraps the user-item layout, a ConstraintLayout root holding an avatar ImageView and a
 * MaterialTextView title. Both inflate overloads inflate item_search_user and hand the root to
 * bind. bind resolves the two children by ID in order and returns the binding, or throws naming
 * the first ID missing.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;

public final class ItemSearchUserBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final MaterialTextView title;

    private ItemSearchUserBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
            @NonNull MaterialTextView title) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no LayoutParams are created for the root and the view is returned
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_search_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchUserBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.avatar;
            // A view with the avatar ID that is not an ImageView fails the generic cast here with
            // ClassCastException rather than reaching the missing-ID message.
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.title;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ItemSearchUserBinding((ConstraintLayout) rootView, avatar, title);
        }
        // id holds whichever ID broke out of the block, avatar or title, and getResourceName turns
        // it into a readable name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
