/*
 * Binds the fragment_sub_flow_community_posts layout, a CoordinatorLayout root under which bind
 * finds an app bar, a TabLayout, a ViewPager2 and a toolbar. bind resolves those four by ID and
 * reuses the root itself as communityPostsParent, then calls the private constructor. inflate only
 * creates the tree before delegating to bind. A missing child ends in a NullPointerException that
 * names its resource.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import ru.brilaro.android.R;
import ru.brilaro.android.common.view.toolbar.CustomMaterialToolbar;

public final class FragmentSubFlowCommunityPostsBinding implements ViewBinding {
  /**
   * Holds the same object as communityPostsParent; both fields refer to the root.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout communityPostsAppbar;

  /**
   * Not looked up by ID. bind assigns the root view here, so this field can never be reported as
   * missing.
   */
  @NonNull
  public final CoordinatorLayout communityPostsParent;

  @NonNull
  public final ViewPager2 communityPostsScreenContainer;

  @NonNull
  public final TabLayout communityPostsTabLayout;

  @NonNull
  public final CustomMaterialToolbar communityPostsToolbar;

  private FragmentSubFlowCommunityPostsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout communityPostsAppbar,
      @NonNull CoordinatorLayout communityPostsParent,
      @NonNull ViewPager2 communityPostsScreenContainer, @NonNull TabLayout communityPostsTabLayout,
      @NonNull CustomMaterialToolbar communityPostsToolbar) {
    this.rootView = rootView;
    this.communityPostsAppbar = communityPostsAppbar;
    this.communityPostsParent = communityPostsParent;
    this.communityPostsScreenContainer = communityPostsScreenContainer;
    this.communityPostsTabLayout = communityPostsTabLayout;
    this.communityPostsToolbar = communityPostsToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubFlowCommunityPostsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubFlowCommunityPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the inflated root; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_sub_flow_community_posts, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubFlowCommunityPostsBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.community_posts_appbar;
      AppBarLayout communityPostsAppbar = ViewBindings.findChildViewById(rootView, id);
      if (communityPostsAppbar == null) {
        break missingId;
      }

      // The root itself fills this field, with no ID lookup. A root that is not a
      // CoordinatorLayout throws ClassCastException here, after appbar is checked but before the
      // remaining children.
      CoordinatorLayout communityPostsParent = (CoordinatorLayout) rootView;

      // id is reassigned before each lookup so a break carries the right ID; skipping an
      // assignment would report the previous child instead.
      id = R.id.community_posts_screen_container;
      ViewPager2 communityPostsScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (communityPostsScreenContainer == null) {
        break missingId;
      }

      id = R.id.community_posts_tab_layout;
      TabLayout communityPostsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (communityPostsTabLayout == null) {
        break missingId;
      }

      id = R.id.community_posts_toolbar;
      CustomMaterialToolbar communityPostsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (communityPostsToolbar == null) {
        break missingId;
      }

      // rootView and communityPostsParent receive the same instance.
      return new FragmentSubFlowCommunityPostsBinding((CoordinatorLayout) rootView,
          communityPostsAppbar, communityPostsParent, communityPostsScreenContainer,
          communityPostsTabLayout, communityPostsToolbar);
    }
    // id here is the last one assigned before the break, which is the first missing child in
    // lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
