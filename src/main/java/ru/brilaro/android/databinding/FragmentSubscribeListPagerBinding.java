/*
 * Binds the fragment_subscribe_list_pager layout: a FrameLayout root under which bind finds a
 * CoordinatorLayout, a TabLayout, an AppCompat Toolbar and the app's HackyViewPager. inflate
 * builds the tree and passes it to bind, which checks the four IDs in order and hands the views to
 * the private constructor. The first missing ID is reported by name in a NullPointerException.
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
import ru.brilaro.android.controls.HackyViewPager;

public final class FragmentSubscribeListPagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * coordinator is a descendant found by ID, not the root; getRoot returns the FrameLayout that
   * contains it.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Declared as HackyViewPager, so the vpTabs view in the layout must be that class, or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final HackyViewPager vpTabs;

  private FragmentSubscribeListPagerBinding(@NonNull FrameLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull HackyViewPager vpTabs) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.vpTabs = vpTabs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscribeListPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscribeListPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the return value is the inflated FrameLayout, not parent.
    View root = inflater.inflate(R.layout.fragment_subscribe_list_pager, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscribeListPagerBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its ID for the error below.
    int id;
    missingId: {
      // The lookup order coordinator, tabLayout, toolbar, vpTabs sets which ID the error names
      // when several are missing.
      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vpTabs;
      HackyViewPager vpTabs = ViewBindings.findChildViewById(rootView, id);
      if (vpTabs == null) {
        break missingId;
      }

      // Reached only when all four views were found; the FrameLayout cast on rootView can still
      // throw for a root of another type.
      return new FragmentSubscribeListPagerBinding((FrameLayout) rootView, coordinator, tabLayout,
          toolbar, vpTabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
