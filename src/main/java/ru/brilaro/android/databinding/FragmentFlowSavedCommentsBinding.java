/*
 * Wraps the saved-comments layout, whose root is a FrameLayout, exposing its progress bar, comment
 * RecyclerView and SwipeRefreshLayout. inflate builds the tree and delegates to bind. bind checks
 * the three ids in order and throws on the first absent one, so every field of a returned binding
 * is set.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class FragmentFlowSavedCommentsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvComments;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentFlowSavedCommentsBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progress, @NonNull RecyclerView rvComments,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.progress = progress;
    this.rvComments = rvComments;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlowSavedCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied; the caller attaching the
    // view later must supply suitable params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlowSavedCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater; the root is added to parent by hand
    // afterwards. A true flag with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.fragment_flow_saved_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlowSavedCommentsBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labelled block skips the constructor call, and id still holds the failed
    // lookup's id for the message. If both progress and rvComments are absent, only progress is
    // reported because it is checked first.
    missingId: {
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

      // The root cast means a tree whose root is not a FrameLayout throws ClassCastException here,
      // after all three children were found.
      return new FragmentFlowSavedCommentsBinding((FrameLayout) rootView, progress, rvComments,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
