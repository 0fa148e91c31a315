/*
 * Wraps the activity_survey layout, casting its root to FrameLayout and looking up a drawer
 * layout, a sliding pane and a left shadow view, each of which may be missing. bind never throws
 * for an absent id; it stores null instead, so callers must null-check those three fields before
 * use, while getRoot returns the view bind was given.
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

public final class ActivitySurveyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Null when no view with id drawerLayout exists under the root; slidingPane and vShadowLeft
   * follow the same rule.
   */
  @Nullable
  public final HackyDrawerLayout drawerLayout;

  @Nullable
  public final SlidingPaneLayoutEx slidingPane;

  @Nullable
  public final View vShadowLeft;

  private ActivitySurveyBinding(@NonNull FrameLayout rootView,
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
  public static ActivitySurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySurveyBinding bind(@NonNull View rootView) {
    // These views are optional, so missing ones stay null
    HackyDrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, R.id.drawerLayout);
    SlidingPaneLayoutEx slidingPane = ViewBindings.findChildViewById(rootView, R.id.slidingPane);
    View vShadowLeft = ViewBindings.findChildViewById(rootView, R.id.vShadowLeft);

    // The cast still throws ClassCastException if the root is not a FrameLayout, even though the
    // lookups above tolerate absence.
    return new ActivitySurveyBinding((FrameLayout) rootView, drawerLayout, slidingPane,
        vShadowLeft);
  }
}
