/*
 * Wraps the inflated subscription tag list layout in one object with typed, non-null fields for
 * its ConstraintLayout root, a RecyclerView, a ProgressBar, a search input layout with its edit
 * text and container, and a SwipeRefreshLayout. Both inflate overloads end in bind, which looks up
 * every child once and passes them to the private constructor. The binding keeps plain references
 * and no other state, so it is only as current as the view tree it was built from.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.brilaro.android.R;

public final class FragmentSubscriptionTagListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView subscriptionTagList;

  @NonNull
  public final ProgressBar subscriptionTagProgress;

  @NonNull
  public final TextInputEditText subscriptionTagSearchEditText;

  @NonNull
  public final TextInputLayout subscriptionTagSearchInputLayout;

  @NonNull
  public final ConstraintLayout subscriptionTagSearchView;

  @NonNull
  public final SwipeRefreshLayout subscriptionTagSwipeRefresh;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever left null.
   */
  private FragmentSubscriptionTagListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView subscriptionTagList, @NonNull ProgressBar subscriptionTagProgress,
      @NonNull TextInputEditText subscriptionTagSearchEditText,
      @NonNull TextInputLayout subscriptionTagSearchInputLayout,
      @NonNull ConstraintLayout subscriptionTagSearchView,
      @NonNull SwipeRefreshLayout subscriptionTagSwipeRefresh) {
    this.rootView = rootView;
    this.subscriptionTagList = subscriptionTagList;
    this.subscriptionTagProgress = subscriptionTagProgress;
    this.subscriptionTagSearchEditText = subscriptionTagSearchEditText;
    this.subscriptionTagSearchInputLayout = subscriptionTagSearchInputLayout;
    this.subscriptionTagSearchView = subscriptionTagSearchView;
    this.subscriptionTagSwipeRefresh = subscriptionTagSwipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionTagListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionTagListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the parent only supplies layout params.
    // Attaching happens through the explicit addView below, so bind receives the same root in both
    // cases. If attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_subscription_tag_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionTagListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. When a view is absent, the break leaves this
    // block with id naming the first missing view, and no later lookups run.
    missingId: {
      id = R.id.subscription_tag_list;
      RecyclerView subscriptionTagList = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTagList == null) {
        break missingId;
      }

      id = R.id.subscription_tag_progress;
      ProgressBar subscriptionTagProgress = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTagProgress == null) {
        break missingId;
      }

      id = R.id.subscription_tag_search_edit_text;
      TextInputEditText subscriptionTagSearchEditText = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTagSearchEditText == null) {
        break missingId;
      }

      id = R.id.subscription_tag_search_input_layout;
      TextInputLayout subscriptionTagSearchInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTagSearchInputLayout == null) {
        break missingId;
      }

      id = R.id.subscription_tag_search_view;
      ConstraintLayout subscriptionTagSearchView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTagSearchView == null) {
        break missingId;
      }

      id = R.id.subscription_tag_swipe_refresh;
      SwipeRefreshLayout subscriptionTagSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTagSwipeRefresh == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose top view is not a ConstraintLayout
      // fails here with a ClassCastException.
      return new FragmentSubscriptionTagListBinding((ConstraintLayout) rootView,
          subscriptionTagList, subscriptionTagProgress, subscriptionTagSearchEditText,
          subscriptionTagSearchInputLayout, subscriptionTagSearchView, subscriptionTagSwipeRefresh);
    }
    // Reached only through a break. getResourceName turns the failed int ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
