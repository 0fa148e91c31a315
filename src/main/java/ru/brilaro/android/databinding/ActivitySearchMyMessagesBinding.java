/*
 * Binds the my-messages search layout: inflate builds R.layout.activity_search_my_messages and
 * bind collects three child views by ID. No child is checked, so bind never raises a missing-view
 * error and any field may be null. The only failure left is the FrameLayout cast of the root.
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

public final class ActivitySearchMyMessagesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Null when the layout has no drawer_layout view; callers must check before use.
   */
  @Nullable
  public final HackyDrawerLayout drawerLayout;

  @Nullable
  public final SlidingPaneLayoutEx slidingPane;

  @Nullable
  public final View vShadowLeft;

  private ActivitySearchMyMessagesBinding(@NonNull FrameLayout rootView,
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
  public static ActivitySearchMyMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, since the root is attached by
   * parent.addView rather than by the inflater.
   */
  @NonNull
  public static ActivitySearchMyMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_my_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchMyMessagesBinding bind(@NonNull View rootView) {
    // All child views are optional, so none of them can be missing.
    HackyDrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, R.id.drawer_layout);

    SlidingPaneLayoutEx slidingPane = ViewBindings.findChildViewById(rootView, R.id.sliding_pane);

    View vShadowLeft = ViewBindings.findChildViewById(rootView, R.id.v_shadow_left);

    // A root of any class other than FrameLayout throws ClassCastException here.
    return new ActivitySearchMyMessagesBinding((FrameLayout) rootView, drawerLayout, slidingPane, vShadowLeft);
  }
}
