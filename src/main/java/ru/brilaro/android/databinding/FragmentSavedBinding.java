/*
 * Binds R.layout.fragment_saved to typed fields. inflate loads the layout and calls bind, which
 * finds six descendant views by id beneath a FrameLayout root and passes them to the private
 * constructor. If any one of them is missing, binding stops with a NullPointerException naming the
 * first absent id.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.HackyViewPager;

public final class FragmentSavedBinding implements ViewBinding {
  /**
   * This root FrameLayout is separate from the frame field, which is another FrameLayout found by
   * id inside it. coordinator is likewise a child, not the root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FloatingActionButton fabWritePost;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * This is the androidx.appcompat Toolbar, not the CustomMaterialToolbar used by the other
   * bindings in this package.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final HackyViewPager vpTabs;

  /**
   * Private, so only bind creates instances, after checking each view.
   */
  private FragmentSavedBinding(@NonNull FrameLayout rootView, @NonNull CoordinatorLayout coordinator,
      @NonNull FloatingActionButton fabWritePost, @NonNull FrameLayout frame,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull HackyViewPager vpTabs) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.fabWritePost = fabWritePost;
    this.frame = frame;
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
  public static FragmentSavedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root; attaching, when requested, is done
    // by addView below.
    View root = inflater.inflate(R.layout.fragment_saved, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below, and rootView must be a FrameLayout or the cast in the return
   * throws ClassCastException.
   */
  @NonNull
  public static FragmentSavedBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the shared error path on the first missing view.
    int id;
    missingId: {
      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.fab_write_post;
      FloatingActionButton fabWritePost = ViewBindings.findChildViewById(rootView, id);
      if (fabWritePost == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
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

      id = R.id.vp_tabs;
      HackyViewPager vpTabs = ViewBindings.findChildViewById(rootView, id);
      if (vpTabs == null) {
        break missingId;
      }

      // Reached only when all six lookups found their view.
      return new FragmentSavedBinding((FrameLayout) rootView, coordinator, fabWritePost, frame,
          tabLayout, toolbar, vpTabs);
    }
    // Example: if vp_tabs alone is missing, the five earlier lookups pass and id equals
    // R.id.vp_tabs, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
