/*
 * Gives typed access to the comments layout, R.layout.fragment_my_comments: a container, a
 * CoordinatorLayout, an error text, a toolbar and a WriterView under a FrameLayout root. inflate
 * builds the tree and hands the root to bind. bind resolves the five children in order and returns
 * an immutable holder, or throws naming the first missing one. The holder's fields are final and
 * set once, so it only mirrors the tree it was built from.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.WriterView;

public final class FragmentMyCommentsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child FrameLayout with id container, separate from the FrameLayout root that getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView slowModeError;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WriterView wvComment;

  private FragmentMyCommentsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull CoordinatorLayout coordinator,
      @NonNull TextView slowModeError, @NonNull Toolbar toolbar, @NonNull WriterView wvComment) {
    this.rootView = rootView;
    this.container = container;
    this.coordinator = coordinator;
    this.slowModeError = slowModeError;
    this.toolbar = toolbar;
    this.wvComment = wvComment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout parameters. The caller's attachToParent
    // flag is applied below instead.
    View root = inflater.inflate(R.layout.fragment_my_comments, parent, false);
    // parent must be non-null on this branch, since addView is called without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyCommentsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // Lookups run top to bottom and the first null ends the block. For example, if toolbar is
    // missing while slow_mode_error is present, id ends as R.id.toolbar and wv_comment is never
    // searched.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.slow_mode_error;
      TextView slowModeError = ViewBindings.findChildViewById(rootView, id);
      if (slowModeError == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This id is spelled wvComment, in mixed case, and must match the layout exactly.
      id = R.id.wvComment;
      WriterView wvComment = ViewBindings.findChildViewById(rootView, id);
      if (wvComment == null) {
        break missingId;
      }

      // Reached only with all five children found. The root must be a FrameLayout or this cast
      // throws ClassCastException.
      return new FragmentMyCommentsBinding((FrameLayout) rootView, container, coordinator,
          slowModeError, toolbar, wvComment);
    }
    // Only the first missing id is named, even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
