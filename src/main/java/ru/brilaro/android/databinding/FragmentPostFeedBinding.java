/*
 * Gives typed access to the post-feed layout under a ConstraintLayout root: a hidden-post counter,
 * an empty-feed message, a SwipeRefreshLayout and a RecyclerView. The inflate overloads inflate
 * the layout and pass its root to bind. bind looks up four children by id and takes the root by
 * cast. It then returns the binding or throws, naming the first id it could not find.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class FragmentPostFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView hiddenPostCount;

  @NonNull
  public final TextView postFeedEmptyInfo;

  /**
   * This is the root itself, the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout postFeedRoot;

  @NonNull
  public final SwipeRefreshLayout postFeedSwipeRefreshLayout;

  @NonNull
  public final RecyclerView rvPostFeed;

  private FragmentPostFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView hiddenPostCount, @NonNull TextView postFeedEmptyInfo,
      @NonNull ConstraintLayout postFeedRoot,
      @NonNull SwipeRefreshLayout postFeedSwipeRefreshLayout, @NonNull RecyclerView rvPostFeed) {
    this.rootView = rootView;
    this.hiddenPostCount = hiddenPostCount;
    this.postFeedEmptyInfo = postFeedEmptyInfo;
    this.postFeedRoot = postFeedRoot;
    this.postFeedSwipeRefreshLayout = postFeedSwipeRefreshLayout;
    this.rvPostFeed = rvPostFeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated unattached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and attaching is done by hand below, so a
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_post_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostFeedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and each one sets id first. A null result breaks out with id
    // still set to the failed lookup, so only the first missing view is reported and later ones
    // are never searched.
    missingId: {
      id = R.id.hidden_post_count;
      AppCompatTextView hiddenPostCount = ViewBindings.findChildViewById(rootView, id);
      if (hiddenPostCount == null) {
        break missingId;
      }

      id = R.id.post_feed_empty_info;
      TextView postFeedEmptyInfo = ViewBindings.findChildViewById(rootView, id);
      if (postFeedEmptyInfo == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this step does not change id. A root of another
      // type throws ClassCastException here.
      ConstraintLayout postFeedRoot = (ConstraintLayout) rootView;

      id = R.id.post_feed_swipe_refresh_layout;
      SwipeRefreshLayout postFeedSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (postFeedSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_post_feed;
      RecyclerView rvPostFeed = ViewBindings.findChildViewById(rootView, id);
      if (rvPostFeed == null) {
        break missingId;
      }

      return new FragmentPostFeedBinding((ConstraintLayout) rootView, hiddenPostCount,
          postFeedEmptyInfo, postFeedRoot, postFeedSwipeRefreshLayout, rvPostFeed);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
