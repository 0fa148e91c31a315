/*
 * Holds references to the views of the fragment_votes layout, whose root is a FrameLayout: a
 * coordinator, a floating action button, an inner frame, a tab layout, a toolbar and a pager. Both
 * inflate overloads end in bind. bind finds each of the six children by id in order and throws at
 * the first one missing, so a returned instance has every field set. The object keeps no other
 * state.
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

public final class FragmentVotesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FloatingActionButton fabWritePost;

  /**
   * Found by id among the descendants; a different FrameLayout from rootView.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as the project class HackyViewPager, so a view with this id of another type throws
   * ClassCastException on assignment in bind.
   */
  @NonNull
  public final HackyViewPager vpTabs;

  private FragmentVotesBinding(@NonNull FrameLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull FloatingActionButton fabWritePost,
      @NonNull FrameLayout frame, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull HackyViewPager vpTabs) {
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
  public static FragmentVotesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is deferred so that bind receives the
    // layout root rather than parent.
    View root = inflater.inflate(R.layout.fragment_votes, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVotesBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw below with id still holding the id that was searched
    // for.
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
      // Checked last, so a missing pager is reported only after the five earlier views were found.
      HackyViewPager vpTabs = ViewBindings.findChildViewById(rootView, id);
      if (vpTabs == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; another root type throws ClassCastException.
      return new FragmentVotesBinding((FrameLayout) rootView, coordinator, fabWritePost, frame,
          tabLayout, toolbar, vpTabs);
    }
    // The full resource name, e.g. "ru.brilaro.android:id/tab_layout", makes the message point at
    // the exact view. It is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
