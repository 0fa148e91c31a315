/*
 * Binds the item_post_new layout, whose root is a NestedScrollableHost, to its single required
 * child, a PostView. The inflate overloads inflate the layout and pass the root to bind. bind
 * looks up post_view and throws NullPointerException naming that id if it is absent. getRoot
 * returns the root given to bind.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;
import ru.brilaro.android.common.ui.NestedScrollableHost;
import ru.brilaro.android.common.view.post.view.PostView;

public final class ItemPostNewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollableHost rootView;

  @NonNull
  public final PostView postView;

  private ItemPostNewBinding(@NonNull NestedScrollableHost rootView, @NonNull PostView postView) {
    this.rootView = rootView;
    this.postView = postView;
  }

  @Override
  @NonNull
  public NestedScrollableHost getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching, when asked for, is done by addView below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_post_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostNewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.post_view;
      PostView postView = ViewBindings.findChildViewById(rootView, id);
      if (postView == null) {
        break missingId;
      }

      // The cast requires the root to be a NestedScrollableHost; otherwise ClassCastException is
      // thrown.
      return new ItemPostNewBinding((NestedScrollableHost) rootView, postView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
