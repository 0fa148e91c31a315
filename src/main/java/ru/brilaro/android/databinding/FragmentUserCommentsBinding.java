/*
 * Holds typed references to the views of the fragment_user_comments layout, whose root is a
 * LinearLayout. The inflate overloads create the layout and hand its root to bind. bind looks up
 * five required children by id in a fixed order and throws a NullPointerException naming the first
 * one missing.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletec.controls.ProgressBar;

import ru.brilaro.android.R;

public final class FragmentUserCommentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView markAsRead;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A FrameLayout found by the id R.id.root among the descendants; it is a different view from
   * rootView, which getRoot returns.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RecyclerView rvComments;

  @NonNull
  public final SwipeRefreshLayout srlComments;

  private FragmentUserCommentsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView markAsRead, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout root, @NonNull RecyclerView rvComments,
      @NonNull SwipeRefreshLayout srlComments) {
    this.rootView = rootView;
    this.markAsRead = markAsRead;
    this.progressBar = progressBar;
    this.root = root;
    this.rvComments = rvComments;
    this.srlComments = srlComments;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always deferred so that inflate returns the layout root, not parent, and bind
    // receives the view it expects.
    View root = inflater.inflate(R.layout.fragment_user_comments, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserCommentsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break id holds the view that was not found.
    missingId: {
      id = R.id.mark_as_read;
      AppCompatTextView markAsRead = ViewBindings.findChildViewById(rootView, id);
      if (markAsRead == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Despite its name, this id is searched for among the descendants like the others and does
      // not refer to rootView.
      id = R.id.root;
      FrameLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.rv_comments;
      RecyclerView rvComments = ViewBindings.findChildViewById(rootView, id);
      if (rvComments == null) {
        break missingId;
      }

      id = R.id.srl_comments;
      SwipeRefreshLayout srlComments = ViewBindings.findChildViewById(rootView, id);
      if (srlComments == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentUserCommentsBinding((LinearLayout) rootView, markAsRead, progressBar,
          root, rvComments, srlComments);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
