/*
 * Binds the fragment_subscription_community_list layout. Under a ConstraintLayout root it finds a
 * RecyclerView, a ProgressBar, a TextInputEditText with its TextInputLayout, a nested
 * ConstraintLayout and a SwipeRefreshLayout. inflate builds the tree and calls bind, which
 * resolves these six required children in a fixed order and hands them to the private constructor.
 * A missing child stops bind with a NullPointerException naming its resource, so no binding object
 * is built.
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

public final class FragmentSubscriptionCommunityListBinding implements ViewBinding {
  /**
   * Root of the tree, exposed through getRoot. subscriptionCommunitySearchView, also a
   * ConstraintLayout, is a separate field filled by an ID lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView subscriptionCommunityList;

  @NonNull
  public final ProgressBar subscriptionCommunityProgress;

  @NonNull
  public final TextInputEditText subscriptionCommunitySearchEditText;

  @NonNull
  public final TextInputLayout subscriptionCommunitySearchInputLayout;

  @NonNull
  public final ConstraintLayout subscriptionCommunitySearchView;

  @NonNull
  public final SwipeRefreshLayout subscriptionCommunitySwipeRefresh;

  /**
   * Private, and bind is its only caller, passing arguments in the declared parameter order;
   * reordering the parameters here must be matched in bind.
   */
  private FragmentSubscriptionCommunityListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView subscriptionCommunityList,
      @NonNull ProgressBar subscriptionCommunityProgress,
      @NonNull TextInputEditText subscriptionCommunitySearchEditText,
      @NonNull TextInputLayout subscriptionCommunitySearchInputLayout,
      @NonNull ConstraintLayout subscriptionCommunitySearchView,
      @NonNull SwipeRefreshLayout subscriptionCommunitySwipeRefresh) {
    this.rootView = rootView;
    this.subscriptionCommunityList = subscriptionCommunityList;
    this.subscriptionCommunityProgress = subscriptionCommunityProgress;
    this.subscriptionCommunitySearchEditText = subscriptionCommunitySearchEditText;
    this.subscriptionCommunitySearchInputLayout = subscriptionCommunitySearchInputLayout;
    this.subscriptionCommunitySearchView = subscriptionCommunitySearchView;
    this.subscriptionCommunitySwipeRefresh = subscriptionCommunitySwipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the root takes no layout params from any
   * container.
   */
  @NonNull
  public static FragmentSubscriptionCommunityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionCommunityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so bind receives the inflated root rather than parent.
    View root = inflater.inflate(R.layout.fragment_subscription_community_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionCommunityListBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its ID for the error below.
    int id;
    missingId: {
      // Lookups run from the list through to the swipe refresh view; the first missing one in this
      // sequence is the one the error names.
      id = R.id.subscription_community_list;
      RecyclerView subscriptionCommunityList = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionCommunityList == null) {
        break missingId;
      }

      id = R.id.subscription_community_progress;
      ProgressBar subscriptionCommunityProgress = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionCommunityProgress == null) {
        break missingId;
      }

      // Each id assignment must come before its lookup so that a break leaves the matching ID in
      // id for the message.
      id = R.id.subscription_community_search_edit_text;
      TextInputEditText subscriptionCommunitySearchEditText = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionCommunitySearchEditText == null) {
        break missingId;
      }

      id = R.id.subscription_community_search_input_layout;
      TextInputLayout subscriptionCommunitySearchInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionCommunitySearchInputLayout == null) {
        break missingId;
      }

      id = R.id.subscription_community_search_view;
      ConstraintLayout subscriptionCommunitySearchView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionCommunitySearchView == null) {
        break missingId;
      }

      id = R.id.subscription_community_swipe_refresh;
      SwipeRefreshLayout subscriptionCommunitySwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionCommunitySwipeRefresh == null) {
        break missingId;
      }

      // All six children were found; the ConstraintLayout cast can still throw ClassCastException
      // for a root of a different type.
      return new FragmentSubscriptionCommunityListBinding((ConstraintLayout) rootView,
          subscriptionCommunityList, subscriptionCommunityProgress, subscriptionCommunitySearchEditText,
          subscriptionCommunitySearchInputLayout, subscriptionCommunitySearchView,
          subscriptionCommunitySwipeRefresh);
    }
    // getResourceName turns the remaining int ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
