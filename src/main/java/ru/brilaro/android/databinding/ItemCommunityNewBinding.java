/*
 * Gives typed access to the avatar, title and two remove-icon containers of the item_community_new
 * layout, under a ConstraintLayout root. inflate builds the layout, optionally adds it to a
 * parent, and passes the root to bind. bind checks each of the four ids in order and throws with
 * the first one missing.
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

public final class ItemCommunityNewBinding implements ViewBinding {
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

  private ItemCommunityNewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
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
  public static ItemCommunityNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root; the caller has to add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so root is always the layout's top view; parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_community_new, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityNewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Checks avatar, end_remove_icon, start_remove_icon and title in that order, and stops at the
    // first miss.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.end_remove_icon;
      FrameLayout endRemoveIcon = ViewBindings.findChildViewById(rootView, id);
      if (endRemoveIcon == null) {
        break missingId;
      }

      id = R.id.start_remove_icon;
      FrameLayout startRemoveIcon = ViewBindings.findChildViewById(rootView, id);
      if (startRemoveIcon == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four views were found. The root is cast, so a root of another type
      // throws ClassCastException.
      return new ItemCommunityNewBinding((ConstraintLayout) rootView, avatar, endRemoveIcon,
          startRemoveIcon, title);
    }
    // id holds the failed id, which is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
