/*
 * Binds the item_user layout. inflate creates the tree under a FrameLayout root, and bind fetches
 * the approval icon, the logo image and two text views by ID, in that order, into an immutable
 * holder. If any lookup finds nothing, bind stops there and throws with the resource name of the
 * missing view, so callers never receive a holder with null fields.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ItemUserBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView icApproved;

    @NonNull
    public final AppCompatImageView ivLogo;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvRole;

    private ItemUserBinding(@NonNull FrameLayout rootView, @NonNull ImageView icApproved,
                            @NonNull AppCompatImageView ivLogo, @NonNull AppCompatTextView tvName,
                            @NonNull AppCompatTextView tvRole) {
        this.rootView = rootView;
        this.icApproved = icApproved;
        this.ivLogo = ivLogo;
        this.tvName = tvName;
        this.tvRole = tvRole;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // Inflating with attach false but with the real parent keeps the root's layout params
        // fitted to that parent. addView below then attaches the root only when asked, and that
        // path needs a non-null parent.
        View root = inflater.inflate(R.layout.item_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks to the code after this block with id still set to the view
        // that was not found. For example, with tvName absent, icApproved and ivLogo succeed,
        // tvRole is never tried, and the message names tvName.
        missingId:
        {
            id = R.id.icApproved;
            ImageView icApproved = ViewBindings.findChildViewById(rootView, id);
            if (icApproved == null) {
                break missingId;
            }

            id = R.id.ivLogo;
            AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.tvName;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvRole;
            AppCompatTextView tvRole = ViewBindings.findChildViewById(rootView, id);
            if (tvRole == null) {
                break missingId;
            }

            // Reached only when all four children were found; the root must be a FrameLayout or
            // the cast throws.
            return new ItemUserBinding((FrameLayout) rootView, icApproved, ivLogo, tvName, tvRole);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
