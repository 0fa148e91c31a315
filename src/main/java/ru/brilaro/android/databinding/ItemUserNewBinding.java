/*
 * Binds the item_user_new layout. inflate creates the tree with a ConstraintLayout root, and bind
 * collects the avatar image, two removal-icon frames at the start and end, and the title text into
 * an immutable holder. Each field is resolved once here and then fixed, so a holder keeps pointing
 * at the views of the tree it was built from. A missing child aborts binding with an exception
 * that names the absent ID.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;

public final class ItemUserNewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final FrameLayout endRemoveIcon;

    @NonNull
    public final FrameLayout startRemoveIcon;

    @NonNull
    public final MaterialTextView title;

    private ItemUserNewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
                               @NonNull FrameLayout endRemoveIcon, @NonNull FrameLayout startRemoveIcon,
                               @NonNull MaterialTextView title) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.endRemoveIcon = endRemoveIcon;
        this.startRemoveIcon = startRemoveIcon;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUserNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Attach is always false at inflate time, so the parent only supplies layout params. The
        // optional addView below requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_user_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserNewBinding bind(@NonNull View rootView) {
        int id;
        // On any null lookup, control breaks out of this block with id left on the failed view.
        // For example, if only startRemoveIcon is absent, avatar and endRemoveIcon are found first
        // and the message names startRemoveIcon.
        missingId:
        {
            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.endRemoveIcon;
            FrameLayout endRemoveIcon = ViewBindings.findChildViewById(rootView, id);
            if (endRemoveIcon == null) {
                break missingId;
            }

            id = R.id.startRemoveIcon;
            FrameLayout startRemoveIcon = ViewBindings.findChildViewById(rootView, id);
            if (startRemoveIcon == null) {
                break missingId;
            }

            id = R.id.title;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all four children are found, so a
            // wrong root type surfaces only after the lookups succeed.
            return new ItemUserNewBinding((ConstraintLayout) rootView, avatar, endRemoveIcon, startRemoveIcon, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
