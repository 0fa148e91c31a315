/*
 * Binds the fragment_flow_user_posts layout, whose CoordinatorLayout root holds an app bar with a
 * toolbar, a search icon and a FrameLayout screen container. bind looks up the four children by id
 * and reuses the root as userPostsParent. It then either returns the binding or throws a
 * NullPointerException carrying the resource name of the first missing id.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.brilaro.android.R;

public final class FragmentFlowUserPostsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView userPostSearch;

  @NonNull
  public final AppBarLayout userPostsAppbar;

  @NonNull
  public final CoordinatorLayout userPostsParent;

  @NonNull
  public final FrameLayout userPostsScreenContainer;

  /**
   * An AppCompat Toolbar, not a Material toolbar class; the cast in bind requires the layout to
   * use this class or a subclass.
   */
  @NonNull
  public final Toolbar userPostsToolbar;

  private FragmentFlowUserPostsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView userPostSearch, @NonNull AppBarLayout userPostsAppbar,
      @NonNull CoordinatorLayout userPostsParent, @NonNull FrameLayout userPostsScreenContainer,
      @NonNull Toolbar userPostsToolbar) {
    this.rootView = rootView;
    this.userPostSearch = userPostSearch;
    this.userPostsAppbar = userPostsAppbar;
    this.userPostsParent = userPostsParent;
    this.userPostsScreenContainer = userPostsScreenContainer;
    this.userPostsToolbar = userPostsToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlowUserPostsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the view is attached with addView after the
   * inflater returns it unattached.
   */
  @NonNull
  public static FragmentFlowUserPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_flow_user_posts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlowUserPostsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is checked first, so it is the id reported if it is absent together with other views.
      id = R.id.user_post_search;
      AppCompatImageView userPostSearch = ViewBindings.findChildViewById(rootView, id);
      if (userPostSearch == null) {
        break missingId;
      }

      id = R.id.user_posts_appbar;
      AppBarLayout userPostsAppbar = ViewBindings.findChildViewById(rootView, id);
      if (userPostsAppbar == null) {
        break missingId;
      }

      // The root itself, not a child lookup, so no id is set and this step cannot break out of the
      // block.
      CoordinatorLayout userPostsParent = (CoordinatorLayout) rootView;

      id = R.id.user_posts_screen_container;
      FrameLayout userPostsScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (userPostsScreenContainer == null) {
        break missingId;
      }

      id = R.id.user_posts_toolbar;
      Toolbar userPostsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (userPostsToolbar == null) {
        break missingId;
      }

      // rootView and userPostsParent both receive the same CoordinatorLayout object.
      return new FragmentFlowUserPostsBinding((CoordinatorLayout) rootView, userPostSearch,
          userPostsAppbar, userPostsParent, userPostsScreenContainer, userPostsToolbar);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
