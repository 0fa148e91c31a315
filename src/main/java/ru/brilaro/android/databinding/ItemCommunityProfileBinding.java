/*
 * Gives typed access to the icon and name views of the item_community_profile layout under a
 * ConstraintLayout root. inflate builds the layout and optionally attaches it. bind then finds
 * both children by id and throws with the first missing one.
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

public final class ItemCommunityProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView communityIcon;

  @NonNull
  public final MaterialTextView communityName;

  private ItemCommunityProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView communityIcon, @NonNull MaterialTextView communityName) {
    this.rootView = rootView;
    this.communityIcon = communityIcon;
    this.communityName = communityName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned root is the layout's top view; attaching
    // happens only through addView below.
    View root = inflater.inflate(R.layout.item_community_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityProfileBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // communityIcon is checked before communityName, so if both are absent the message names
    // communityIcon.
    missingId: {
      id = R.id.communityIcon;
      ImageView communityIcon = ViewBindings.findChildViewById(rootView, id);
      if (communityIcon == null) {
        break missingId;
      }

      id = R.id.communityName;
      MaterialTextView communityName = ViewBindings.findChildViewById(rootView, id);
      if (communityName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemCommunityProfileBinding((ConstraintLayout) rootView, communityIcon,
          communityName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
