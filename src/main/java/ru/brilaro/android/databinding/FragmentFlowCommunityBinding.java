/*
 * Holds typed references to the views of the fragment_flow_community layout, so callers can reach
 * them without repeated lookups. The inflate overloads build the view tree from
 * R.layout.fragment_flow_community, attach it to a parent if asked, and hand the root to bind.
 * bind resolves twenty-one child ids in a fixed order and passes the results to the private
 * constructor. Every field is final and set once, and getRoot returns the ConstraintLayout root.
 * If any id is absent, bind throws before an instance exists, so a binding never holds a partial
 * set of views.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;
import ru.brilaro.android.common.view.ExpandableCommunityItemView;
import ru.brilaro.android.common.view.SubscribeMaterialButton;
import ru.brilaro.android.common.view.header.HeaderView;

/**
 * Implements ViewBinding, whose contract is getRoot. Every public field is non-null by
 * construction, because bind calls the constructor only after every lookup has succeeded.
 */
public final class FragmentFlowCommunityBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addPostBtn;

  /**
   * Holds the nested LayoutBlockDividerBinding for the divider subtree, not the raw view, so that
   * subtree's own children are reached through this field.
   */
  @NonNull
  public final LayoutBlockDividerBinding commonSettingsDivider;

  @NonNull
  public final ImageView communityAvatar;

  @NonNull
  public final ImageView communityBackground;

  @NonNull
  public final HeaderView communityHeader;

  @NonNull
  public final MaterialTextView communityInfo;

  @NonNull
  public final ExpandableCommunityItemView communityInfoLayout;

  @NonNull
  public final MaterialTextView communityManageLabel;

  @NonNull
  public final RecyclerView communityManageList;

  @NonNull
  public final MaterialTextView communityName;

  @NonNull
  public final MaterialTextView communityPostsCount;

  @NonNull
  public final ProgressBar communityProgress;

  @NonNull
  public final MaterialTextView communityRules;

  @NonNull
  public final ExpandableCommunityItemView communityRulesLayout;

  @NonNull
  public final FrameLayout communityScreenContainer;

  @NonNull
  public final SubscribeMaterialButton communitySubscribe;

  @NonNull
  public final SwipeRefreshLayout communitySwipeRefresh;

  @NonNull
  public final MaterialTextView communityUsersCount;

  @NonNull
  public final AppCompatImageView dividerDot;

  @NonNull
  public final MaterialTextView popularAuthorsLabel;

  @NonNull
  public final RecyclerView popularAuthorsList;

  /**
   * Private, so an instance can only come from bind, directly or through inflate, which has
   * already found every argument. The constructor only stores the references and does no checks.
   */
  private FragmentFlowCommunityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addPostBtn, @NonNull LayoutBlockDividerBinding commonSettingsDivider,
      @NonNull ImageView communityAvatar, @NonNull ImageView communityBackground,
      @NonNull HeaderView communityHeader, @NonNull MaterialTextView communityInfo,
      @NonNull ExpandableCommunityItemView communityInfoLayout,
      @NonNull MaterialTextView communityManageLabel, @NonNull RecyclerView communityManageList,
      @NonNull MaterialTextView communityName, @NonNull MaterialTextView communityPostsCount,
      @NonNull ProgressBar communityProgress, @NonNull MaterialTextView communityRules,
      @NonNull ExpandableCommunityItemView communityRulesLayout,
      @NonNull FrameLayout communityScreenContainer,
      @NonNull SubscribeMaterialButton communitySubscribe,
      @NonNull SwipeRefreshLayout communitySwipeRefresh,
      @NonNull MaterialTextView communityUsersCount, @NonNull AppCompatImageView dividerDot,
      @NonNull MaterialTextView popularAuthorsLabel, @NonNull RecyclerView popularAuthorsList) {
    this.rootView = rootView;
    this.addPostBtn = addPostBtn;
    this.commonSettingsDivider = commonSettingsDivider;
    this.communityAvatar = communityAvatar;
    this.communityBackground = communityBackground;
    this.communityHeader = communityHeader;
    this.communityInfo = communityInfo;
    this.communityInfoLayout = communityInfoLayout;
    this.communityManageLabel = communityManageLabel;
    this.communityManageList = communityManageList;
    this.communityName = communityName;
    this.communityPostsCount = communityPostsCount;
    this.communityProgress = communityProgress;
    this.communityRules = communityRules;
    this.communityRulesLayout = communityRulesLayout;
    this.communityScreenContainer = communityScreenContainer;
    this.communitySubscribe = communitySubscribe;
    this.communitySwipeRefresh = communitySwipeRefresh;
    this.communityUsersCount = communityUsersCount;
    this.dividerDot = dividerDot;
    this.popularAuthorsLabel = popularAuthorsLabel;
    this.popularAuthorsList = popularAuthorsList;
  }

  /**
   * Returns the same object passed to the constructor. bind casts its argument to
   * ConstraintLayout, so the layout's root must be of that class.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and stays detached.
   * The caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentFlowCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlowCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater and attaches by hand below. When a parent is given,
    // the inflater still uses it to build the root's LayoutParams, so a caller that attaches later
    // still gets params that match that parent.
    View root = inflater.inflate(R.layout.fragment_flow_community, parent, false);
    // Requires a non-null parent when attachToParent is true. With parent null and true,
    // parent.addView throws NullPointerException after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing the exception is thrown while
    // the tree is already inside the parent.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere. The root must be a ConstraintLayout that contains every id
   * below. Otherwise bind throws NullPointerException for the first missing id, or
   * ClassCastException at the final cast.
   */
  @NonNull
  public static FragmentFlowCommunityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.addPostBtn;
      // findChildViewById searches the root's descendants and is generic, so its result is cast to
      // the declared type on assignment. A view with the right id but another class therefore
      // throws ClassCastException instead of giving null.
      MaterialButton addPostBtn = ViewBindings.findChildViewById(rootView, id);
      if (addPostBtn == null) {
        break missingId;
      }

      id = R.id.common_settings_divider;
      // Looked up as a plain View because it is only the top of the divider subtree; typed access
      // comes from the nested binding on the next step.
      View commonSettingsDivider = ViewBindings.findChildViewById(rootView, id);
      if (commonSettingsDivider == null) {
        break missingId;
      }
      // The nested layout is bound here, between lookups, so any failure inside
      // LayoutBlockDividerBinding.bind surfaces before the remaining ids are checked.
      LayoutBlockDividerBinding binding_commonSettingsDivider = LayoutBlockDividerBinding.bind(commonSettingsDivider);

      id = R.id.communityAvatar;
      ImageView communityAvatar = ViewBindings.findChildViewById(rootView, id);
      if (communityAvatar == null) {
        break missingId;
      }

      id = R.id.communityBackground;
      ImageView communityBackground = ViewBindings.findChildViewById(rootView, id);
      if (communityBackground == null) {
        break missingId;
      }

      id = R.id.communityHeader;
      HeaderView communityHeader = ViewBindings.findChildViewById(rootView, id);
      if (communityHeader == null) {
        break missingId;
      }

      id = R.id.communityInfo;
      MaterialTextView communityInfo = ViewBindings.findChildViewById(rootView, id);
      if (communityInfo == null) {
        break missingId;
      }

      id = R.id.communityInfoLayout;
      ExpandableCommunityItemView communityInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (communityInfoLayout == null) {
        break missingId;
      }

      id = R.id.communityManageLabel;
      MaterialTextView communityManageLabel = ViewBindings.findChildViewById(rootView, id);
      if (communityManageLabel == null) {
        break missingId;
      }

      id = R.id.communityManageList;
      RecyclerView communityManageList = ViewBindings.findChildViewById(rootView, id);
      if (communityManageList == null) {
        break missingId;
      }

      id = R.id.communityName;
      MaterialTextView communityName = ViewBindings.findChildViewById(rootView, id);
      if (communityName == null) {
        break missingId;
      }

      id = R.id.communityPostsCount;
      MaterialTextView communityPostsCount = ViewBindings.findChildViewById(rootView, id);
      if (communityPostsCount == null) {
        break missingId;
      }

      id = R.id.communityProgress;
      ProgressBar communityProgress = ViewBindings.findChildViewById(rootView, id);
      if (communityProgress == null) {
        break missingId;
      }

      id = R.id.communityRules;
      MaterialTextView communityRules = ViewBindings.findChildViewById(rootView, id);
      if (communityRules == null) {
        break missingId;
      }

      id = R.id.communityRulesLayout;
      ExpandableCommunityItemView communityRulesLayout = ViewBindings.findChildViewById(rootView, id);
      if (communityRulesLayout == null) {
        break missingId;
      }

      id = R.id.communityScreenContainer;
      FrameLayout communityScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (communityScreenContainer == null) {
        break missingId;
      }

      id = R.id.communitySubscribe;
      SubscribeMaterialButton communitySubscribe = ViewBindings.findChildViewById(rootView, id);
      if (communitySubscribe == null) {
        break missingId;
      }

      id = R.id.communitySwipeRefresh;
      SwipeRefreshLayout communitySwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (communitySwipeRefresh == null) {
        break missingId;
      }

      id = R.id.communityUsersCount;
      MaterialTextView communityUsersCount = ViewBindings.findChildViewById(rootView, id);
      if (communityUsersCount == null) {
        break missingId;
      }

      id = R.id.divider_dot;
      AppCompatImageView dividerDot = ViewBindings.findChildViewById(rootView, id);
      if (dividerDot == null) {
        break missingId;
      }

      id = R.id.popularAuthorsLabel;
      MaterialTextView popularAuthorsLabel = ViewBindings.findChildViewById(rootView, id);
      if (popularAuthorsLabel == null) {
        break missingId;
      }

      id = R.id.popularAuthorsList;
      RecyclerView popularAuthorsList = ViewBindings.findChildViewById(rootView, id);
      if (popularAuthorsList == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null. The cast of rootView is the
      // last check, so a root of another class throws ClassCastException only after every child
      // was found.
      return new FragmentFlowCommunityBinding((ConstraintLayout) rootView, addPostBtn,
          binding_commonSettingsDivider, communityAvatar, communityBackground, communityHeader,
          communityInfo, communityInfoLayout, communityManageLabel, communityManageList,
          communityName, communityPostsCount, communityProgress, communityRules,
          communityRulesLayout, communityScreenContainer, communitySubscribe, communitySwipeRefresh,
          communityUsersCount, dividerDot, popularAuthorsLabel, popularAuthorsList);
    }
    // id is not reassigned after a failed lookup, so it names the first view not found, e.g.
    // "ru.brilaro.android:id/communityRules".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
