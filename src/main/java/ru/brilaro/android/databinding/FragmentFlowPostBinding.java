/*
 * Binds the post-flow layout, whose root is a FrameLayout, to eight required child views. They are
 * an AppBarLayout with a Toolbar, a spacer View named padding, the screen container, a
 * ProgressBar, the RecyclerView rvComments, a SwipeRefreshLayout and the WriteCommentView. inflate
 * creates the tree and passes it to bind. bind fetches the children one by one and either returns
 * a binding holding all of them or throws with the id of the first absent view.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.brilaro.android.R;
import ru.brilaro.android.feature.write_comment.WriteCommentView;

public final class FragmentFlowPostBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a plain View, so any widget carrying this id passes the lookup.
   */
  @NonNull
  public final View padding;

  @NonNull
  public final AppBarLayout postAppbar;

  @NonNull
  public final FrameLayout postScreenContainer;

  @NonNull
  public final Toolbar postToolbar;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvComments;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final WriteCommentView writeCommentView;

  private FragmentFlowPostBinding(@NonNull FrameLayout rootView, @NonNull View padding,
      @NonNull AppBarLayout postAppbar, @NonNull FrameLayout postScreenContainer,
      @NonNull Toolbar postToolbar, @NonNull ProgressBar progress,
      @NonNull RecyclerView rvComments, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull WriteCommentView writeCommentView) {
    this.rootView = rootView;
    this.padding = padding;
    this.postAppbar = postAppbar;
    this.postScreenContainer = postScreenContainer;
    this.postToolbar = postToolbar;
    this.progress = progress;
    this.rvComments = rvComments;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.writeCommentView = writeCommentView;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, matching the cast made in bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlowPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlowPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params; the root is attached afterwards, by
    // addView, only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_flow_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlowPostBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The eight lookups run in field order. For example, if both the toolbar and the RecyclerView
    // are absent, id holds the toolbar's id when the block exits, so only the toolbar is named.
    missingId: {
      id = R.id.padding;
      // findChildViewById is generic, so each result is cast to the type of the variable it is
      // assigned to. A view with the right id but the wrong class fails at that assignment with
      // ClassCastException rather than at the null check.
      View padding = ViewBindings.findChildViewById(rootView, id);
      if (padding == null) {
        break missingId;
      }

      id = R.id.postAppbar;
      AppBarLayout postAppbar = ViewBindings.findChildViewById(rootView, id);
      if (postAppbar == null) {
        break missingId;
      }

      id = R.id.postScreenContainer;
      FrameLayout postScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (postScreenContainer == null) {
        break missingId;
      }

      id = R.id.postToolbar;
      Toolbar postToolbar = ViewBindings.findChildViewById(rootView, id);
      if (postToolbar == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rvComments;
      RecyclerView rvComments = ViewBindings.findChildViewById(rootView, id);
      if (rvComments == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.writeCommentView;
      WriteCommentView writeCommentView = ViewBindings.findChildViewById(rootView, id);
      if (writeCommentView == null) {
        break missingId;
      }

      // All eight references are non-null here, which is what backs the NonNull annotations on the
      // fields.
      return new FragmentFlowPostBinding((FrameLayout) rootView, padding, postAppbar,
          postScreenContainer, postToolbar, progress, rvComments, swipeRefreshLayout,
          writeCommentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
