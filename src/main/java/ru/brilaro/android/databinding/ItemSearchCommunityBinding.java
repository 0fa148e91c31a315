/*
 * Holds typed references to the views of the item_search_community layout: an avatar ImageView and
 * a MaterialTextView title inside a ConstraintLayout root. inflate builds the tree and always
 * finishes in bind, which resolves both children before building the holder. A returned binding
 * therefore has both child fields non-null.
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

@SuppressWarnings("ALL")
public final class ItemSearchCommunityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final MaterialTextView title;

  private ItemSearchCommunityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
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
  public static ItemSearchCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the optional addView below is the only place the root joins
    // the parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchCommunityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // avatar is checked before title, so when both are missing the error names avatar.
    missingId: {
      ImageView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
      if (avatar == null) {
        id = R.id.avatar;
        break missingId;
      }

      MaterialTextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemSearchCommunityBinding((ConstraintLayout) rootView, avatar, title);
    }
    // Resolving the id to its resource name makes the message readable. An id unknown to these
    // Resources would throw at this call instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
