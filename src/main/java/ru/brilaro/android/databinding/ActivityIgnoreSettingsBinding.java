/*
 * Gives typed access to the activity_ignore_settings layout under a FrameLayout root. Unlike a
 * strict binding, bind accepts any of its three child views being absent and stores null for it,
 * so it never throws over a missing view.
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

public final class ActivityIgnoreSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Null when bind finds no drawer_layout child, so callers must check before use; the same holds
   * for the other two fields.
   */
  @Nullable
  public final HackyDrawerLayout drawerLayout;

  @Nullable
  public final SlidingPaneLayoutEx slidingPane;

  @Nullable
  public final View vShadowLeft;

  private ActivityIgnoreSettingsBinding(@NonNull FrameLayout rootView,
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
  public static ActivityIgnoreSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root starts detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIgnoreSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always off here so the layout root is returned; parent only supplies layout
    // params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ignore_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIgnoreSettingsBinding bind(@NonNull View rootView) {
    // No lookup is checked, so a missing id simply yields a null field rather than an exception.
    HackyDrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, R.id.drawer_layout);
    SlidingPaneLayoutEx slidingPane = ViewBindings.findChildViewById(rootView, R.id.slidingPane);
    View vShadowLeft = ViewBindings.findChildViewById(rootView, R.id.vShadowLeft);
    // The cast to FrameLayout is the only step here that can throw, with ClassCastException.
    return new ActivityIgnoreSettingsBinding((FrameLayout) rootView, drawerLayout, slidingPane,
        vShadowLeft);
  }
}
