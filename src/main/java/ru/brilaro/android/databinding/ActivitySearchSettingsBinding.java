/*
 * Binds the search settings layout: inflate builds R.layout.activity_search_settings and forwards
 * the root to bind. bind fills three nullable fields by ID lookup with no checks, so a layout
 * lacking any of those views still binds and leaves that field null. The only case that fails is a
 * root that is not a FrameLayout.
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

public final class ActivitySearchSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @Nullable
  public final HackyDrawerLayout drawerLayout;

  @Nullable
  public final SlidingPaneLayoutEx slidingPane;

  /**
   * Null when no v_shadow_left view exists in the bound tree.
   */
  @Nullable
  public final View vShadowLeft;

  private ActivitySearchSettingsBinding(@NonNull FrameLayout rootView,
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
  public static ActivitySearchSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the parent only supplies layout parameters. When attachToParent
   * is true, a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivitySearchSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchSettingsBinding bind(@NonNull View rootView) {
    // All child views are optional, so none of them can be missing.
    HackyDrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, R.id.drawer_layout);

    SlidingPaneLayoutEx slidingPane = ViewBindings.findChildViewById(rootView, R.id.sliding_pane);

    View vShadowLeft = ViewBindings.findChildViewById(rootView, R.id.v_shadow_left);

    // The FrameLayout cast is the one step here that can throw, with ClassCastException.
    return new ActivitySearchSettingsBinding((FrameLayout) rootView, drawerLayout, slidingPane, vShadowLeft);
  }
}
