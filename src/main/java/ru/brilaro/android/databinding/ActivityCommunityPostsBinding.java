/*
 * Binds the community posts layout: a coordinator, a frame, a tab layout, a toolbar and a view
 * pager are required, while the drawer, the sliding pane and the left shadow may be absent. bind
 * looks each id up below the root in field order; a required view ends the search at its first
 * miss with a NullPointerException naming it, and optional views are stored as found, possibly
 * null. Both inflate overloads end in bind, so they fail the same way.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.HackyDrawerLayout;
import ru.brilaro.android.controls.HackyViewPager;
import ru.brilaro.android.controls.SlidingPaneLayoutEx;

public final class ActivityCommunityPostsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Null when the bound tree lacks this id, as can be slidingPane and vShadowLeft; every other
   * view field is checked non-null in bind.
   */
  @Nullable
  public final HackyDrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout frame;

  @Nullable
  public final SlidingPaneLayoutEx slidingPane;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @Nullable
  public final View vShadowLeft;

  @NonNull
  public final HackyViewPager vpTabs;

  private ActivityCommunityPostsBinding(@NonNull FrameLayout rootView,
      @NonNull CoordinatorLayout coordinator, @Nullable HackyDrawerLayout drawerLayout,
      @NonNull FrameLayout frame, @Nullable SlidingPaneLayoutEx slidingPane,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @Nullable View vShadowLeft,
      @NonNull HackyViewPager vpTabs) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.drawerLayout = drawerLayout;
    this.frame = frame;
    this.slidingPane = slidingPane;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.vShadowLeft = vShadowLeft;
    this.vpTabs = vpTabs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommunityPostsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommunityPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; attaching is done by hand. attachToParent true with a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_community_posts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommunityPostsBinding bind(@NonNull View rootView) {
    // On a missing required view, id holds that view's id for the error message.
    int id;
    // A break here jumps past the return to the throw, carrying the id of the view just found
    // missing.
    missingId: {
      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      // No check follows this optional lookup, so a missing drawer never reaches the throw; the
      // next assignment replaces id before any break can happen.
      id = R.id.drawer_layout;
      HackyDrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.sliding_pane;
      SlidingPaneLayoutEx slidingPane = ViewBindings.findChildViewById(rootView, id);
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.v_shadow_left;
      View vShadowLeft = ViewBindings.findChildViewById(rootView, id);
      // If the toolbar is found but vp_tabs is not, id was last set here, so the message names
      // vp_tabs even though v_shadow_left was looked up just before it.
      id = R.id.vp_tabs;
      HackyViewPager vpTabs = ViewBindings.findChildViewById(rootView, id);
      if (vpTabs == null) {
        break missingId;
      }

      // Reached only when all five required views exist; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new ActivityCommunityPostsBinding((FrameLayout) rootView, coordinator, drawerLayout,
          frame, slidingPane, tabLayout, toolbar, vShadowLeft, vpTabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
