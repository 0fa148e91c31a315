/*
 * Wraps the fragment_ignore_list layout, whose root is a FrameLayout, and exposes its RecyclerView
 * and SwipeRefreshLayout as fields. inflate builds the tree and delegates to bind. bind looks up
 * both children in order and throws naming the first one that is missing.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class FragmentIgnoreListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvIgnoreList;

  @NonNull
  public final SwipeRefreshLayout srlIgnoreList;

  private FragmentIgnoreListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvIgnoreList, @NonNull SwipeRefreshLayout srlIgnoreList) {
    this.rootView = rootView;
    this.rvIgnoreList = rvIgnoreList;
    this.srlIgnoreList = srlIgnoreList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIgnoreListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets only the layout's own params and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIgnoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ignore_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIgnoreListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order. If both children are absent, the error names rvIgnoreList
      // because it is checked first.
      id = R.id.rvIgnoreList;
      RecyclerView rvIgnoreList = ViewBindings.findChildViewById(rootView, id);
      if (rvIgnoreList == null) {
        break missingId;
      }

      id = R.id.srlIgnoreList;
      SwipeRefreshLayout srlIgnoreList = ViewBindings.findChildViewById(rootView, id);
      if (srlIgnoreList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a FrameLayout, even
      // when both children were found.
      return new FragmentIgnoreListBinding((FrameLayout) rootView, rvIgnoreList, srlIgnoreList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
