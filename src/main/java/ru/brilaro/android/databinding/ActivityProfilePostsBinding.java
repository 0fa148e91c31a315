/*
 * Binds the profile posts layout: a coordinator and toolbar that are required, plus a drawer
 * layout, sliding pane and left shadow view that may be absent. inflate produces the view tree and
 * bind resolves each id. A missing required view ends bind with a NullPointerException naming it,
 * while a missing optional view just leaves its field null.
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

import ru.brilaro.android.R;
import ru.brilaro.android.controls.HackyDrawerLayout;
import ru.brilaro.android.controls.SlidingPaneLayoutEx;

public final class ActivityProfilePostsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Nullable fields hold whatever the lookup returned, so code using drawerLayout, slidingPane or
   * vShadowLeft must handle null.
   */
  @Nullable
  public final HackyDrawerLayout drawerLayout;

  @Nullable
  public final SlidingPaneLayoutEx slidingPane;

  @NonNull
  public final Toolbar toolbar;

  @Nullable
  public final View vShadowLeft;

  private ActivityProfilePostsBinding(@NonNull FrameLayout rootView,
      @NonNull CoordinatorLayout coordinator, @Nullable HackyDrawerLayout drawerLayout,
      @Nullable SlidingPaneLayoutEx slidingPane, @NonNull Toolbar toolbar,
      @Nullable View vShadowLeft) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.drawerLayout = drawerLayout;
    this.slidingPane = slidingPane;
    this.toolbar = toolbar;
    this.vShadowLeft = vShadowLeft;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfilePostsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfilePostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. When attachToParent is true the root is added afterwards, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_profile_posts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfilePostsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before every lookup, required or optional, so a break leaves it at the failing
    // required id. If only toolbar is missing, the optional lookups before it still run and id
    // ends as R.id.toolbar.
    missingId: {
      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      HackyDrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.sliding_pane;
      SlidingPaneLayoutEx slidingPane = ViewBindings.findChildViewById(rootView, id);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.v_shadow_left;
      View vShadowLeft = ViewBindings.findChildViewById(rootView, id);

      return new ActivityProfilePostsBinding((FrameLayout) rootView, coordinator, drawerLayout,
          slidingPane, toolbar, vShadowLeft);
    }
    // The resource name, not the integer id, goes into the message, so the exception shows a name
    // of the form package:id/coordinator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
