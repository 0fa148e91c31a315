/*
 * Binds the tags screen layout. Unlike the other bindings here, its root is a FrameLayout; it
 * holds a CoordinatorLayout, a TabLayout, a Toolbar and a HackyViewPager from the app's own
 * controls package. Inflating and binding follow the same single path: each child is looked up by
 * ID under the root, and a NullPointerException naming the first absent one is thrown.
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

public final class FragmentTagsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final HackyViewPager vpTabs;

  private FragmentTagsBinding(@NonNull FrameLayout rootView,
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
  public static FragmentTagsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. An explicit addView does it only when asked, and throws if
    // parent is null.
    View root = inflater.inflate(R.layout.fragment_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTagsBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in order, and each writes its ID to id before searching, so a break
    // leaves the ID of the first missing view.
    missingId: {
      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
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

      id = R.id.vp_tabs;
      HackyViewPager vpTabs = ViewBindings.findChildViewById(rootView, id);
      if (vpTabs == null) {
        break missingId;
      }

      // The root is cast to FrameLayout. A layout whose top view is a different type fails here
      // with a ClassCastException.
      return new FragmentTagsBinding((FrameLayout) rootView, coordinator, tabLayout, toolbar,
          vpTabs);
    }
    // Reached only by a break. The message holds the resource name of the failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
