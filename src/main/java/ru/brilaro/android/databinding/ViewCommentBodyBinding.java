/*
 * Binds the comment body layout, whose root must be a ConstraintLayout, and exposes its two
 * RecyclerViews and a FrameLayout. Callers either inflate the layout through an inflate method or
 * pass an existing root to bind, which checks each required child and fails on the first missing
 * one.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ViewCommentBodyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final RecyclerView rvParentItems;

  @NonNull
  public final FrameLayout vParent;

  private ViewCommentBodyBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvItems,
      @NonNull RecyclerView rvParentItems, @NonNull FrameLayout vParent) {
    this.rootView = rootView;
    this.rvItems = rvItems;
    this.rvParentItems = rvParentItems;
    this.vParent = vParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommentBodyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommentBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters from
    // parent while putting off attachment. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_comment_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommentBodyBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.rv_parent_items;
      RecyclerView rvParentItems = ViewBindings.findChildViewById(rootView, id);
      if (rvParentItems == null) {
        break missingId;
      }

      id = R.id.v_parent;
      FrameLayout vParent = ViewBindings.findChildViewById(rootView, id);
      if (vParent == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Binding any other root view throws a
      // ClassCastException, and only after all three lookups have succeeded.
      return new ViewCommentBodyBinding((ConstraintLayout) rootView, rvItems, rvParentItems,
          vParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
