/*
 * Binds the profile activity's layout, rooted at a FrameLayout, to a container view that must
 * exist and three views that may be absent. inflate creates the tree and passes it to bind. bind
 * fails only when the container is missing; otherwise it stores whatever the other three lookups
 * returned, null included.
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

public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @Nullable
  public final HackyDrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout container;

  @Nullable
  public final SlidingPaneLayoutEx slidingPane;

  @Nullable
  public final View vShadowLeft;

  private ActivityProfileBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @Nullable HackyDrawerLayout drawerLayout, @Nullable SlidingPaneLayoutEx slidingPane,
      @Nullable View vShadowLeft) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.container = container;
    this.slidingPane = slidingPane;
    this.vShadowLeft = vShadowLeft;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Only the container is required; the other views exist in some layout variants only.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // None of these three lookups can leave the block, so the error path is reached only while
      // id still equals R.id.container; reassigning id here never changes the message.
      id = R.id.drawer_layout;
      HackyDrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.sliding_pane;
      SlidingPaneLayoutEx slidingPane = ViewBindings.findChildViewById(rootView, id);

      id = R.id.v_shadow_left;
      View vShadowLeft = ViewBindings.findChildViewById(rootView, id);

      // rootView must be a FrameLayout, otherwise this cast throws ClassCastException even though
      // the container was found.
      return new ActivityProfileBinding((FrameLayout) rootView, container, drawerLayout,
          slidingPane, vShadowLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
