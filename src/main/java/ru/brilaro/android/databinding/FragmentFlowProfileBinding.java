/*
 * Binds the profile-flow layout: a ConstraintLayout root holding nineteen required entries,
 * fifteen of them views looked up directly and four of them blocks wrapped in their own binding
 * classes. inflate builds the tree and defers to bind, which resolves ids in a fixed order. For
 * each block, bind first finds the block's view and then passes it to that block's bind to get a
 * nested binding, which is how callers reach the block's contents. Any absent id stops bind with
 * an exception, so bind never returns a partly filled object.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;
import ru.brilaro.android.common.view.ErrorCustomView;
import ru.brilaro.android.common.view.PopupBlockView;
import ru.brilaro.android.common.view.toolbar.CustomMaterialToolbar;
import ru.brilaro.android.decorations.ErrorView;

public final class FragmentFlowProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * A ConstraintLayout Group, which applies its visibility to the views it references, so toggling
   * it shows or hides several views at once.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final MaterialTextView emptyPostsView;

  @NonNull
  public final PopupBlockView popupView;

  /**
   * A nested binding rather than a view, built by passing the view found under
   * R.id.profileAdditionalsBlock to ProfileAdditionalsBlockBinding.bind.
   */
  @NonNull
  public final ProfileAdditionalsBlockBinding profileAdditionalsBlock;

  @NonNull
  public final AppBarLayout profileAppBarLayout;

  @NonNull
  public final AppCompatImageView profileBackButton;

  @NonNull
  public final ErrorView profileDeletedView;

  @NonNull
  public final ErrorCustomView profileErrorView;

  @NonNull
  public final AppCompatImageView profileExitButton;

  @NonNull
  public final CustomMaterialToolbar profileFlowToolbar;

  @NonNull
  public final ProfileInfoBlockBinding profileInfoBlock;

  @NonNull
  public final ProfilePostsBlockBinding profilePostsBlock;

  @NonNull
  public final ProgressBar profileProgress;

  @NonNull
  public final ProfileRatingBlockBinding profileRatingBlock;

  @NonNull
  public final FrameLayout profileScreenContainer;

  @NonNull
  public final NestedScrollView profileScrollView;

  @NonNull
  public final SwipeRefreshLayout profileSwipeRefresh;

  @NonNull
  public final CoordinatorLayout userCoordinatorLayout;

  /**
   * Private and called only from bind, which passes nested bindings for the four block parameters
   * and plain views for the rest. Argument order must follow this parameter list, because
   * neighbouring parameters can share a type. For example, profileBackButton and profileExitButton
   * are both AppCompatImageView and would still compile if swapped.
   */
  private FragmentFlowProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull Group contentGroup,
      @NonNull MaterialTextView emptyPostsView, @NonNull PopupBlockView popupView,
      @NonNull ProfileAdditionalsBlockBinding profileAdditionalsBlock,
      @NonNull AppBarLayout profileAppBarLayout, @NonNull AppCompatImageView profileBackButton,
      @NonNull ErrorView profileDeletedView, @NonNull ErrorCustomView profileErrorView,
      @NonNull AppCompatImageView profileExitButton,
      @NonNull CustomMaterialToolbar profileFlowToolbar,
      @NonNull ProfileInfoBlockBinding profileInfoBlock,
      @NonNull ProfilePostsBlockBinding profilePostsBlock, @NonNull ProgressBar profileProgress,
      @NonNull ProfileRatingBlockBinding profileRatingBlock,
      @NonNull FrameLayout profileScreenContainer, @NonNull NestedScrollView profileScrollView,
      @NonNull SwipeRefreshLayout profileSwipeRefresh,
      @NonNull CoordinatorLayout userCoordinatorLayout) {
    this.rootView = rootView;
    this.collapsingToolbar = collapsingToolbar;
    this.contentGroup = contentGroup;
    this.emptyPostsView = emptyPostsView;
    this.popupView = popupView;
    this.profileAdditionalsBlock = profileAdditionalsBlock;
    this.profileAppBarLayout = profileAppBarLayout;
    this.profileBackButton = profileBackButton;
    this.profileDeletedView = profileDeletedView;
    this.profileErrorView = profileErrorView;
    this.profileExitButton = profileExitButton;
    this.profileFlowToolbar = profileFlowToolbar;
    this.profileInfoBlock = profileInfoBlock;
    this.profilePostsBlock = profilePostsBlock;
    this.profileProgress = profileProgress;
    this.profileRatingBlock = profileRatingBlock;
    this.profileScreenContainer = profileScreenContainer;
    this.profileScrollView = profileScrollView;
    this.profileSwipeRefresh = profileSwipeRefresh;
    this.userCoordinatorLayout = userCoordinatorLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlowProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlowProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The whole tree is inflated before any id is checked, so a missing id surfaces from bind only
    // after inflation has finished. attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_flow_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlowProfileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Nineteen lookups run in field order, and the first null ends the block with id still holding
    // the id being sought. For example, if both profile_progress and profileScrollView were
    // absent, only profile_progress would be named, because it is checked earlier.
    missingId: {
      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.contentGroup;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.emptyPostsView;
      MaterialTextView emptyPostsView = ViewBindings.findChildViewById(rootView, id);
      if (emptyPostsView == null) {
        break missingId;
      }

      id = R.id.popupView;
      PopupBlockView popupView = ViewBindings.findChildViewById(rootView, id);
      if (popupView == null) {
        break missingId;
      }

      id = R.id.profileAdditionalsBlock;
      // Looked up as a plain View because only its existence is checked here; the views inside it
      // are handled by ProfileAdditionalsBlockBinding.bind, which receives this view next.
      View profileAdditionalsBlock = ViewBindings.findChildViewById(rootView, id);
      if (profileAdditionalsBlock == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always gets a non-null view. Nothing
      // here catches, so anything the nested bind throws passes out of this method unchanged.
      ProfileAdditionalsBlockBinding binding_profileAdditionalsBlock = ProfileAdditionalsBlockBinding.bind(profileAdditionalsBlock);

      // Ids mix camelCase and snake_case, for example profile_appBarLayout beside
      // profileDeletedView, while every field is camelCase. Search the layout by the R.id name,
      // not the field name.
      id = R.id.profile_appBarLayout;
      AppBarLayout profileAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileAppBarLayout == null) {
        break missingId;
      }

      id = R.id.profile_backButton;
      AppCompatImageView profileBackButton = ViewBindings.findChildViewById(rootView, id);
      if (profileBackButton == null) {
        break missingId;
      }

      id = R.id.profileDeletedView;
      ErrorView profileDeletedView = ViewBindings.findChildViewById(rootView, id);
      if (profileDeletedView == null) {
        break missingId;
      }

      id = R.id.profileErrorView;
      ErrorCustomView profileErrorView = ViewBindings.findChildViewById(rootView, id);
      if (profileErrorView == null) {
        break missingId;
      }

      id = R.id.profile_exitButton;
      AppCompatImageView profileExitButton = ViewBindings.findChildViewById(rootView, id);
      if (profileExitButton == null) {
        break missingId;
      }

      id = R.id.profile_flow_toolbar;
      CustomMaterialToolbar profileFlowToolbar = ViewBindings.findChildViewById(rootView, id);
      if (profileFlowToolbar == null) {
        break missingId;
      }

      id = R.id.profileInfoBlock;
      // Same two steps as the additionals block: check that the plain view exists, then wrap it in
      // ProfileInfoBlockBinding.
      View profileInfoBlock = ViewBindings.findChildViewById(rootView, id);
      if (profileInfoBlock == null) {
        break missingId;
      }
      ProfileInfoBlockBinding binding_profileInfoBlock = ProfileInfoBlockBinding.bind(profileInfoBlock);

      id = R.id.profilePostsBlock;
      // Follows the same pattern for ProfilePostsBlockBinding. Its nested bind runs before later
      // ids such as profile_progress are checked, so if it throws, that takes precedence over any
      // later missing id.
      View profilePostsBlock = ViewBindings.findChildViewById(rootView, id);
      if (profilePostsBlock == null) {
        break missingId;
      }
      ProfilePostsBlockBinding binding_profilePostsBlock = ProfilePostsBlockBinding.bind(profilePostsBlock);

      id = R.id.profile_progress;
      ProgressBar profileProgress = ViewBindings.findChildViewById(rootView, id);
      if (profileProgress == null) {
        break missingId;
      }

      id = R.id.profileRatingBlock;
      // The last of the four blocks, wrapped in ProfileRatingBlockBinding once its view is
      // confirmed present.
      View profileRatingBlock = ViewBindings.findChildViewById(rootView, id);
      if (profileRatingBlock == null) {
        break missingId;
      }
      ProfileRatingBlockBinding binding_profileRatingBlock = ProfileRatingBlockBinding.bind(profileRatingBlock);

      id = R.id.profile_screen_container;
      FrameLayout profileScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileScreenContainer == null) {
        break missingId;
      }

      id = R.id.profileScrollView;
      NestedScrollView profileScrollView = ViewBindings.findChildViewById(rootView, id);
      if (profileScrollView == null) {
        break missingId;
      }

      id = R.id.profile_swipe_refresh;
      SwipeRefreshLayout profileSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (profileSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.user_coordinator_layout;
      CoordinatorLayout userCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (userCoordinatorLayout == null) {
        break missingId;
      }

      // Nested bindings stand in for the block views in the four block parameters. The root cast
      // throws ClassCastException if the layout's root has a type other than ConstraintLayout.
      return new FragmentFlowProfileBinding((ConstraintLayout) rootView, collapsingToolbar,
          contentGroup, emptyPostsView, popupView, binding_profileAdditionalsBlock,
          profileAppBarLayout, profileBackButton, profileDeletedView, profileErrorView,
          profileExitButton, profileFlowToolbar, binding_profileInfoBlock,
          binding_profilePostsBlock, profileProgress, binding_profileRatingBlock,
          profileScreenContainer, profileScrollView, profileSwipeRefresh, userCoordinatorLayout);
    }
    // Reached only through a break. getResourceName expands the numeric id into a
    // package:type/name string for the message, and throws Resources.NotFoundException instead if
    // the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
