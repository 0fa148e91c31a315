/*
 * Binds the ignore-community row, a LinearLayout holding an avatar image and a name label. inflate
 * optionally adds the new root to the given parent and then calls bind. bind fetches both children
 * by id and builds the holder only when both exist. Lookups run avatar first, then name, so if
 * both are missing the error names the avatar.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ItemIgnoreCommunityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView communityAvatar;

  @NonNull
  public final AppCompatTextView communityName;

  private ItemIgnoreCommunityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView communityAvatar, @NonNull AppCompatTextView communityName) {
    this.rootView = rootView;
    this.communityAvatar = communityAvatar;
    this.communityName = communityName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIgnoreCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIgnoreCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. Passing false keeps the parent only for
    // layout params, and the addView call below does the adding when it is requested.
    View root = inflater.inflate(R.layout.item_ignore_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIgnoreCommunityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so the error path after the block can report which id was
      // missing.
      id = R.id.communityAvatar;
      AppCompatImageView communityAvatar = ViewBindings.findChildViewById(rootView, id);
      if (communityAvatar == null) {
        break missingId;
      }

      id = R.id.communityName;
      AppCompatTextView communityName = ViewBindings.findChildViewById(rootView, id);
      if (communityName == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with ClassCastException if the layout root is of another
      // type.
      return new ItemIgnoreCommunityBinding((LinearLayout) rootView, communityAvatar, communityName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
