/*
 * Gives typed access to the fragment_community_list layout: a filter icon, a progress bar, a
 * search field and its input layout, a swipe-refresh container, a list and a search container. The
 * inflate overloads create the tree and defer to bind. bind looks up each required child by id and
 * fails fast on the first one that is absent. Once every view is found, bind builds a holder whose
 * final fields point into that one tree. getRoot exposes the root as a ConstraintLayout.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class FragmentCommunityListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView communitiesFilter;

  @NonNull
  public final ProgressBar communitiesProgress;

  /**
   * Typed as the library TextInputEditText, so a view of an unrelated class under this id fails at
   * assignment in bind.
   */
  @NonNull
  public final TextInputEditText communitiesSearchEditText;

  @NonNull
  public final TextInputLayout communitiesSearchInputLayout;

  @NonNull
  public final SwipeRefreshLayout communitiesSwipeRefresh;

  @NonNull
  public final RecyclerView communityList;

  /**
   * Has the same class as the root but is found separately. findChildViewById searches only
   * descendants, so this must be a child view, never the root itself.
   */
  @NonNull
  public final ConstraintLayout searchView;

  /**
   * Private: only bind creates instances, and only after every argument has been found non-null.
   */
  private FragmentCommunityListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView communitiesFilter, @NonNull ProgressBar communitiesProgress,
      @NonNull TextInputEditText communitiesSearchEditText,
      @NonNull TextInputLayout communitiesSearchInputLayout,
      @NonNull SwipeRefreshLayout communitiesSwipeRefresh, @NonNull RecyclerView communityList,
      @NonNull ConstraintLayout searchView) {
    this.rootView = rootView;
    this.communitiesFilter = communitiesFilter;
    this.communitiesProgress = communitiesProgress;
    this.communitiesSearchEditText = communitiesSearchEditText;
    this.communitiesSearchInputLayout = communitiesSearchInputLayout;
    this.communitiesSwipeRefresh = communitiesSwipeRefresh;
    this.communityList = communityList;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunityListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller gets a detached root without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. It returns the layout root, and a non-null parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_community_list, parent, false);
    if (attachToParent) {
      // Attaching is explicit here and needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    // Both inflate paths end in bind, so inflated and caller-supplied trees pass the same checks.
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    missingId: {
      id = R.id.communitiesFilter;
      // Returns null when no descendant of rootView has this id, and that null leaves the block
      // with id still set to this value.
      ImageView communitiesFilter = ViewBindings.findChildViewById(rootView, id);
      if (communitiesFilter == null) {
        break missingId;
      }

      id = R.id.communitiesProgress;
      ProgressBar communitiesProgress = ViewBindings.findChildViewById(rootView, id);
      if (communitiesProgress == null) {
        break missingId;
      }

      id = R.id.communitiesSearchEditText;
      // The result is cast to TextInputEditText at this assignment. A view of another class throws
      // ClassCastException here rather than reaching the missing-view message.
      TextInputEditText communitiesSearchEditText = ViewBindings.findChildViewById(rootView, id);
      if (communitiesSearchEditText == null) {
        break missingId;
      }

      id = R.id.communitiesSearchInputLayout;
      TextInputLayout communitiesSearchInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (communitiesSearchInputLayout == null) {
        break missingId;
      }

      id = R.id.communitiesSwipeRefresh;
      SwipeRefreshLayout communitiesSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (communitiesSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.communityList;
      RecyclerView communityList = ViewBindings.findChildViewById(rootView, id);
      if (communityList == null) {
        break missingId;
      }

      id = R.id.searchView;
      // Last of seven lookups. The earlier ones must all have succeeded for this line to run.
      ConstraintLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded. The root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new FragmentCommunityListBinding((ConstraintLayout) rootView, communitiesFilter,
          communitiesProgress, communitiesSearchEditText, communitiesSearchInputLayout,
          communitiesSwipeRefresh, communityList, searchView);
    }
    // Example: if communitiesProgress and communityList are both absent, the block is left at
    // communitiesProgress, so only that id's full resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException carrying the resource name. No partial holder is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
