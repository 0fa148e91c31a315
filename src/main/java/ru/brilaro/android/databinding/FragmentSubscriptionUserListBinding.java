/*
 * Gives typed access to the subscription user list layout. Its ConstraintLayout root holds a
 * RecyclerView, a ProgressBar, a search text field inside a TextInputLayout and a container, and a
 * SwipeRefreshLayout. Whether the views come from inflate or from a root the caller already has,
 * construction runs through bind. bind either returns a binding with all six children found or
 * throws naming the first one it could not find.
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

public final class FragmentSubscriptionUserListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView subscriptionUserList;

  @NonNull
  public final ProgressBar subscriptionUserProgress;

  @NonNull
  public final TextInputEditText subscriptionUserSearchEditText;

  @NonNull
  public final TextInputLayout subscriptionUserSearchInputLayout;

  @NonNull
  public final ConstraintLayout subscriptionUserSearchView;

  @NonNull
  public final SwipeRefreshLayout subscriptionUserSwipeRefresh;

  /**
   * The constructor is private, so bind is the only way to get an instance, and it checks every
   * reference for null first.
   */
  private FragmentSubscriptionUserListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView subscriptionUserList, @NonNull ProgressBar subscriptionUserProgress,
      @NonNull TextInputEditText subscriptionUserSearchEditText,
      @NonNull TextInputLayout subscriptionUserSearchInputLayout,
      @NonNull ConstraintLayout subscriptionUserSearchView,
      @NonNull SwipeRefreshLayout subscriptionUserSwipeRefresh) {
    this.rootView = rootView;
    this.subscriptionUserList = subscriptionUserList;
    this.subscriptionUserProgress = subscriptionUserProgress;
    this.subscriptionUserSearchEditText = subscriptionUserSearchEditText;
    this.subscriptionUserSearchInputLayout = subscriptionUserSearchInputLayout;
    this.subscriptionUserSearchView = subscriptionUserSearchView;
    this.subscriptionUserSwipeRefresh = subscriptionUserSwipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand rather than through the inflater, so the returned binding
    // is rooted at the inflated view and not at the parent. A true flag with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.fragment_subscription_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionUserListBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single exit for all failures. The list is checked first and the
    // swipe refresh view last, so if both are absent, the error names the list.
    missingId: {
      id = R.id.subscription_user_list;
      RecyclerView subscriptionUserList = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionUserList == null) {
        break missingId;
      }

      id = R.id.subscription_user_progress;
      ProgressBar subscriptionUserProgress = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionUserProgress == null) {
        break missingId;
      }

      id = R.id.subscription_user_search_edit_text;
      TextInputEditText subscriptionUserSearchEditText = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionUserSearchEditText == null) {
        break missingId;
      }

      id = R.id.subscription_user_search_input_layout;
      TextInputLayout subscriptionUserSearchInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionUserSearchInputLayout == null) {
        break missingId;
      }

      id = R.id.subscription_user_search_view;
      ConstraintLayout subscriptionUserSearchView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionUserSearchView == null) {
        break missingId;
      }

      id = R.id.subscription_user_swipe_refresh;
      SwipeRefreshLayout subscriptionUserSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionUserSwipeRefresh == null) {
        break missingId;
      }

      // This return is the block's only success path. The unchecked cast requires the layout's top
      // element to be a ConstraintLayout.
      return new FragmentSubscriptionUserListBinding((ConstraintLayout) rootView,
          subscriptionUserList, subscriptionUserProgress, subscriptionUserSearchEditText,
          subscriptionUserSearchInputLayout, subscriptionUserSearchView,
          subscriptionUserSwipeRefresh);
    }
    // The message combines a fixed prefix with the resource name of the ID left in id by the
    // failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
