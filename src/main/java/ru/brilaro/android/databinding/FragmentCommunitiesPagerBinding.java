/*
 * Gives typed access to the fragment_communities_pager layout: a coordinator, a tab layout, a
 * toolbar and a project pager class under a FrameLayout root. inflate builds the tree and passes
 * it to bind. bind finds each child by id, in order, before it builds the holder.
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

public final class FragmentCommunitiesPagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as the project's HackyViewPager, so the view under this id must be that class or a
   * subclass.
   */
  @NonNull
  public final HackyViewPager vpTabs;

  private FragmentCommunitiesPagerBinding(@NonNull FrameLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull HackyViewPager vpTabs) {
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
  public static FragmentCommunitiesPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: no parent layout params, and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunitiesPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater call itself. It returns the layout root, and addView
    // below attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_communities_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunitiesPagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    missingId: {
      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      // The id is tab_layout while the field is tabLayout. An error here reports the underscore
      // resource name.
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

      id = R.id.vpTabs;
      HackyViewPager vpTabs = ViewBindings.findChildViewById(rootView, id);
      if (vpTabs == null) {
        break missingId;
      }

      // Only reached after all four lookups return views. The first absent one skips straight to
      // the throw below.
      return new FragmentCommunitiesPagerBinding((FrameLayout) rootView, coordinator, tabLayout,
          toolbar, vpTabs);
    }
    // Example: if both toolbar and vpTabs are absent, id was last set to R.id.toolbar, so the
    // message names toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
