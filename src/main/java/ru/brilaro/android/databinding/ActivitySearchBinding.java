/*
 * Binds the search screen layout: inflate builds R.layout.activity_search and passes its root to
 * bind. bind finds two required children and three optional ones. A missing required child aborts
 * with a NullPointerException naming its ID. A missing optional child is stored as null, so
 * callers must null-check drawerLayout, slidingPane and vShadowLeft before use.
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

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Null when the inflated layout contains no drawer_layout view.
   */
  @Nullable
  public final HackyDrawerLayout drawerLayout;

  @Nullable
  public final SlidingPaneLayoutEx slidingPane;

  @NonNull
  public final Toolbar toolbar;

  @Nullable
  public final View vShadowLeft;

  private ActivitySearchBinding(@NonNull FrameLayout rootView,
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
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true requires a non-null parent. The root is inflated with attachToRoot
   * false and then added with parent.addView.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      // No null check here: a missing drawer_layout is stored as null rather than ending the
      // lookup. Reassigning id is harmless, because a break happens only right after a required
      // lookup sets it.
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

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ActivitySearchBinding((FrameLayout) rootView, coordinator, drawerLayout, slidingPane, toolbar, vShadowLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
