/*
 * Binds the item_community_content layout, a CoordinatorLayout holding an app bar, collapsing
 * toolbar, tabs, pager, error view and frame, to public fields. Inflating always ends in bind,
 * after attaching to the parent only on request. bind looks up each child by id in field order and
 * throws a NullPointerException naming the first one not found. The coordinator field is the root
 * itself rather than a looked-up child.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.HackyViewPager;
import ru.brilaro.android.decorations.ErrorView;

public final class ItemCommunityContentBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. It is the same object as coordinator, since both come
   * from the one cast in bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Holds the root view, not a separate child. It is the same instance that getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final LinearLayout frame;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ErrorView viewError;

  @NonNull
  public final HackyViewPager vpTabs;

  private ItemCommunityContentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CoordinatorLayout coordinator, @NonNull LinearLayout frame,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull ErrorView viewError,
      @NonNull HackyViewPager vpTabs) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinator = coordinator;
    this.frame = frame;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewError = viewError;
    this.vpTabs = vpTabs;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_community_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityContentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A failed lookup breaks out of this block, so the constructor runs only after all six id
    // lookups succeed.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The coordinator is the root, so id is not updated here. If this cast fails, it throws a
      // ClassCastException, not the missing-view exception, and frame and the later views are
      // never looked up.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.frame;
      LinearLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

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

      id = R.id.viewError;
      ErrorView viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }

      id = R.id.vp_tabs;
      HackyViewPager vpTabs = ViewBindings.findChildViewById(rootView, id);
      if (vpTabs == null) {
        break missingId;
      }

      // This second cast of rootView yields the same object already stored in coordinator, so
      // getRoot and coordinator refer to one view.
      return new ItemCommunityContentBinding((CoordinatorLayout) rootView, appbar,
          collapsingToolbar, coordinator, frame, tabLayout, toolbar, viewError, vpTabs);
    }
    // Reached only by a break. For example, a root lacking tab_layout reports tab_layout, even if
    // toolbar or vp_tabs are also absent, since those lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
