/*
 * Wraps an inflated item_messages_badge layout, whose root is cast to FrameLayout, and exposes its
 * single badge text view. inflate creates the tree and delegates to bind, which either returns
 * both views or throws a NullPointerException naming the missing id.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ItemMessagesBadgeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvMessagesBadge;

  private ItemMessagesBadgeBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvMessagesBadge) {
    this.rootView = rootView;
    this.tvMessagesBadge = tvMessagesBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessagesBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessagesBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params that match the parent
    // without adding it. addView below does the adding only when asked, and then parent must not
    // be null.
    View root = inflater.inflate(R.layout.item_messages_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessagesBadgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_messages_badge;
      AppCompatTextView tvMessagesBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvMessagesBadge == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if a caller binds a view whose root is not a
      // FrameLayout.
      return new ItemMessagesBadgeBinding((FrameLayout) rootView, tvMessagesBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
