/*
 * Binds the fragment_subscribe_list layout, whose FrameLayout root must contain a RecyclerView and
 * a SwipeRefreshLayout, into a binding with two final public view fields. inflate creates the tree
 * and hands it to bind, which checks both IDs in order and throws a NullPointerException naming
 * the first one that is absent.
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

public final class FragmentSubscribeListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvSubscribeList;

  @NonNull
  public final SwipeRefreshLayout srlSubscribeList;

  /**
   * Only bind calls this, after both lookups have succeeded.
   */
  private FragmentSubscribeListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvSubscribeList, @NonNull SwipeRefreshLayout srlSubscribeList) {
    this.rootView = rootView;
    this.rvSubscribeList = rvSubscribeList;
    this.srlSubscribeList = srlSubscribeList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscribeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, then adds the view to parent only when asked; passing true
   * with a null parent throws at addView.
   */
  @NonNull
  public static FragmentSubscribeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_subscribe_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscribeListBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its ID for the error below.
    int id;
    missingId: {
      // rvSubscribeList is checked before srlSubscribeList, so if both are missing the message
      // names rvSubscribeList.
      id = R.id.rvSubscribeList;
      RecyclerView rvSubscribeList = ViewBindings.findChildViewById(rootView, id);
      if (rvSubscribeList == null) {
        break missingId;
      }

      id = R.id.srlSubscribeList;
      SwipeRefreshLayout srlSubscribeList = ViewBindings.findChildViewById(rootView, id);
      if (srlSubscribeList == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here rather than the missing-ID
      // error.
      return new FragmentSubscribeListBinding((FrameLayout) rootView, rvSubscribeList,
          srlSubscribeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
