/*
 * Binds the item_ignore_tag layout, a FrameLayout root holding one TextView found by id; bind
 * throws a NullPointerException naming that id when the view is missing.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ItemIgnoreTagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tagName;

  private ItemIgnoreTagBinding(@NonNull FrameLayout rootView, @NonNull TextView tagName) {
    this.rootView = rootView;
    this.tagName = tagName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIgnoreTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIgnoreTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the tag's own root is returned; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_ignore_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIgnoreTagBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tagName;
      // Only descendants of rootView are searched, so a TextView that is itself the root would not
      // be found.
      TextView tagName = ViewBindings.findChildViewById(rootView, id);
      if (tagName == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after the lookup has
      // succeeded.
      return new ItemIgnoreTagBinding((FrameLayout) rootView, tagName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
