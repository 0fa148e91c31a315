/*
 * Binds the similar-posts layout, built by inflate from R.layout.activity_similar_posts and then
 * passed to bind. bind requires coordinator and toolbar and throws a NullPointerException naming
 * the first of them that is absent. drawerLayout, slidingPane and vShadowLeft are looked up but
 * kept even when null. Callers get non-null coordinator and toolbar fields but must check the
 * other three.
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

public final class ActivitySimilarPostsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Non-null once construction succeeds, because bind aborts when coordinator is missing.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @Nullable
  public final HackyDrawerLayout drawerLayout;

  @Nullable
  public final SlidingPaneLayoutEx slidingPane;

  @NonNull
  public final Toolbar toolbar;

  @Nullable
  public final View vShadowLeft;

  private ActivitySimilarPostsBinding(@NonNull FrameLayout rootView,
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
  public static ActivitySimilarPostsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is attached by hand through parent.addView, so attachToParent true with a null parent
   * throws NullPointerException.
   */
  @NonNull
  public static ActivitySimilarPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_similar_posts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimilarPostsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // coordinator is checked first, so if both coordinator and toolbar are absent the error names
    // coordinator.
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

      // Like the drawer and pane lookups, this one never breaks out, so a null here reaches the
      // constructor unchanged.
      id = R.id.v_shadow_left;
      View vShadowLeft = ViewBindings.findChildViewById(rootView, id);

      return new ActivitySimilarPostsBinding((FrameLayout) rootView, coordinator, drawerLayout, slidingPane, toolbar, vShadowLeft);
    }
    // Runs only after a break, with id still holding the ID of the required view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
