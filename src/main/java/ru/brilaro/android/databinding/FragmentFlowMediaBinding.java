/*
 * Holds typed references to the views of fragment_flow_media, whose root is a CoordinatorLayout
 * rather than a ConstraintLayout. It references an AppBarLayout, a FrameLayout container and a
 * Toolbar, plus the root as mediaParent. inflate builds the tree and calls bind. bind finds each
 * child id in order, casts the root, and throws NullPointerException naming the first id it cannot
 * find.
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

import ru.brilaro.android.R;

public final class FragmentFlowMediaBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout mediaAppbar;

  @NonNull
  public final CoordinatorLayout mediaParent;

  @NonNull
  public final FrameLayout mediaScreenContainer;

  @NonNull
  public final Toolbar mediaToolbar;

  private FragmentFlowMediaBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout mediaAppbar, @NonNull CoordinatorLayout mediaParent,
      @NonNull FrameLayout mediaScreenContainer, @NonNull Toolbar mediaToolbar) {
    this.rootView = rootView;
    this.mediaAppbar = mediaAppbar;
    this.mediaParent = mediaParent;
    this.mediaScreenContainer = mediaScreenContainer;
    this.mediaToolbar = mediaToolbar;
  }

  /**
   * Returns a CoordinatorLayout, and bind casts to that class twice, so a layout whose root is any
   * other class cannot be bound.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlowMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlowMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is not passed to the inflater; attaching is done by hand below and needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.fragment_flow_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlowMediaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mediaAppbar;
      AppBarLayout mediaAppbar = ViewBindings.findChildViewById(rootView, id);
      if (mediaAppbar == null) {
        break missingId;
      }

      // The root is cast, not searched by id, so mediaParent and rootView are one object. A root
      // of another class throws ClassCastException before mediaScreenContainer is checked.
      CoordinatorLayout mediaParent = (CoordinatorLayout) rootView;

      id = R.id.mediaScreenContainer;
      FrameLayout mediaScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaScreenContainer == null) {
        break missingId;
      }

      id = R.id.mediaToolbar;
      // Typed as androidx.appcompat.widget.Toolbar, so a platform android.widget.Toolbar with this
      // id fails the cast on assignment with ClassCastException instead of giving null.
      Toolbar mediaToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mediaToolbar == null) {
        break missingId;
      }

      return new FragmentFlowMediaBinding((CoordinatorLayout) rootView, mediaAppbar, mediaParent,
          mediaScreenContainer, mediaToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
