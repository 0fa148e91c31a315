/*
 * Wraps the views of the community activity layout so callers reach them as fields instead of by
 * id lookups. Either inflate overload builds the view tree and hands its root to bind, which
 * collects three children and keeps the root; the binding's fields are final and never change
 * after construction.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.HackyDrawerLayout;
import ru.brilaro.android.controls.SlidingPaneLayoutEx;

public final class ActivityCommunityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Null when the bound tree has no child with the drawer_layout id, so callers must check it
   * before each use; slidingPane and vShadowLeft follow the same rule.
   */
  @Nullable
  public final HackyDrawerLayout drawerLayout;

  @Nullable
  public final SlidingPaneLayoutEx slidingPane;

  @Nullable
  public final View vShadowLeft;

  private ActivityCommunityBinding(@NonNull FrameLayout rootView,
      @Nullable HackyDrawerLayout drawerLayout, @Nullable SlidingPaneLayoutEx slidingPane,
      @Nullable View vShadowLeft) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.slidingPane = slidingPane;
    this.vShadowLeft = vShadowLeft;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent supply the layout params without attaching, and
    // attaching is then done once below. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommunityBinding bind(@NonNull View rootView) {
    // All views of this layout are optional, so none of them is checked for null.
    HackyDrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, R.id.drawer_layout);
    SlidingPaneLayoutEx slidingPane = ViewBindings.findChildViewById(rootView, R.id.sliding_pane);
    View vShadowLeft = ViewBindings.findChildViewById(rootView, R.id.v_shadow_left);

    return new ActivityCommunityBinding((FrameLayout) rootView, drawerLayout, slidingPane,
        vShadowLeft);
  }
}
