/*
 * Holds typed references to the posts pager layout's views: app bar, coordinator, write-post
 * button, promo top bar, inner frame, guide progress view, tab layout, toolbar and tab pager. The
 * inflate overloads inflate R.layout.fragment_posts_pager and pass the root to bind, which can
 * also be called on a view inflated elsewhere. bind searches nine required children in a fixed
 * order and either builds the holder or throws with the resource name of the first one absent.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.FeedTabLayout;
import ru.brilaro.android.controls.GuideProgressView;
import ru.brilaro.android.controls.HackyViewPager;
import ru.brilaro.android.controls.PromoButtonTopBarView;

public final class FragmentPostsPagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FloatingActionButton fabWritePost;

  @NonNull
  public final PromoButtonTopBarView flPromoTopBar;

  /**
   * A FrameLayout found by id inside the root, separate from rootView, which is the layout's own
   * root FrameLayout.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final GuideProgressView guideProgressView;

  @NonNull
  public final FeedTabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final HackyViewPager vpTabs;

  private FragmentPostsPagerBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CoordinatorLayout coordinator, @NonNull FloatingActionButton fabWritePost,
      @NonNull PromoButtonTopBarView flPromoTopBar, @NonNull FrameLayout frame,
      @NonNull GuideProgressView guideProgressView, @NonNull FeedTabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull HackyViewPager vpTabs) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.fabWritePost = fabWritePost;
    this.flPromoTopBar = flPromoTopBar;
    this.frame = frame;
    this.guideProgressView = guideProgressView;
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
  public static FragmentPostsPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which gives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostsPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params, and the root is added below
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_posts_pager, parent, false);
    // Attaching with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostsPagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Every failed lookup breaks out of this labeled block, leaving id at the id just searched;
    // views are checked in the order listed, so when several are missing only the first is
    // reported.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.fabWritePost;
      FloatingActionButton fabWritePost = ViewBindings.findChildViewById(rootView, id);
      if (fabWritePost == null) {
        break missingId;
      }

      id = R.id.flPromoTopBar;
      PromoButtonTopBarView flPromoTopBar = ViewBindings.findChildViewById(rootView, id);
      if (flPromoTopBar == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.guideProgressView;
      GuideProgressView guideProgressView = ViewBindings.findChildViewById(rootView, id);
      if (guideProgressView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      FeedTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all nine lookups succeed; the cast requires the layout's root to be a
      // FrameLayout, otherwise ClassCastException is thrown.
      return new FragmentPostsPagerBinding((FrameLayout) rootView, appbar, coordinator,
          fabWritePost, flPromoTopBar, frame, guideProgressView, tabLayout, toolbar, vpTabs);
    }
    // For example, if appbar, coordinator and fabWritePost are found but flPromoTopBar is not, id
    // equals R.id.flPromoTopBar and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
