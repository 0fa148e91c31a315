/*
 * Wraps the item_community_user layout: a FrameLayout root holding an image with id ic_approved, a
 * logo image, a name text and a role text. inflate builds the view tree and passes it to bind.
 * bind looks up the four children by id and throws as soon as one is absent, so a returned binding
 * holds all five views. Callers read the public fields instead of searching the tree again.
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

public final class ItemCommunityUserBinding implements ViewBinding {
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

  private ItemCommunityUserBinding(@NonNull FrameLayout rootView, @NonNull ImageView icApproved,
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
  public static ItemCommunityUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply only layout params. addView attaches the view when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_community_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityUserBinding bind(@NonNull View rootView) {
    // On a missing child, id holds its resource id for the error below.
    int id;
    // The labeled block lets every null check jump straight to the error path with a single break.
    // Reaching the return means all four lookups succeeded.
    missingId: {
      // Children are checked in this order, and only the first missing one is reported. For
      // example, if ic_approved and iv_logo exist but tv_name does not, id holds R.id.tv_name at
      // the break.
      id = R.id.ic_approved;
      ImageView icApproved = ViewBindings.findChildViewById(rootView, id);
      if (icApproved == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_role;
      AppCompatTextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ItemCommunityUserBinding((FrameLayout) rootView, icApproved, ivLogo, tvName,
          tvRole);
    }
    // getResourceName turns the int id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
