/*
 * Inflates or wraps the rated-posts layout and hands back typed references to its app bar, tab
 * layout, pager, toolbar and root ConstraintLayout. Both inflate overloads end in bind, which
 * looks up each required id in a fixed order. It throws a NullPointerException naming the first id
 * it cannot find, so an instance exists only once every view has been located. The private
 * constructor only stores what bind found.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import ru.brilaro.android.R;
import ru.brilaro.android.common.view.toolbar.CustomMaterialToolbar;

public final class FragmentFlowRatedPostsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout ratedPostsAppbar;

  @NonNull
  public final ConstraintLayout ratedPostsParent;

  @NonNull
  public final ViewPager2 ratedPostsScreenContainer;

  @NonNull
  public final TabLayout ratedPostsTabLayout;

  @NonNull
  public final CustomMaterialToolbar ratedPostsToolbar;

  private FragmentFlowRatedPostsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout ratedPostsAppbar, @NonNull ConstraintLayout ratedPostsParent,
      @NonNull ViewPager2 ratedPostsScreenContainer, @NonNull TabLayout ratedPostsTabLayout,
      @NonNull CustomMaterialToolbar ratedPostsToolbar) {
    this.rootView = rootView;
    this.ratedPostsAppbar = ratedPostsAppbar;
    this.ratedPostsParent = ratedPostsParent;
    this.ratedPostsScreenContainer = ratedPostsScreenContainer;
    this.ratedPostsTabLayout = ratedPostsTabLayout;
    this.ratedPostsToolbar = ratedPostsToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build the root's layout_ attributes against, so
   * they are not applied. Use the three-argument form when the container is known.
   */
  @NonNull
  public static FragmentFlowRatedPostsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlowRatedPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater create layout params suited
    // to parent without adding the view. The add happens below only when asked, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.fragment_flow_rated_posts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlowRatedPostsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup. A break out of this labelled block therefore
    // leaves id set to the view that failed, and the code after the block turns that id into a
    // name.
    missingId: {
      id = R.id.ratedPostsAppbar;
      AppBarLayout ratedPostsAppbar = ViewBindings.findChildViewById(rootView, id);
      if (ratedPostsAppbar == null) {
        break missingId;
      }

      // The parent is the root itself cast, not a child lookup. A root that is not a
      // ConstraintLayout fails here with a ClassCastException rather than the missing-id error,
      // but only after the app bar was found.
      ConstraintLayout ratedPostsParent = (ConstraintLayout) rootView;

      id = R.id.ratedPostsScreenContainer;
      ViewPager2 ratedPostsScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratedPostsScreenContainer == null) {
        break missingId;
      }

      id = R.id.ratedPostsTabLayout;
      TabLayout ratedPostsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratedPostsTabLayout == null) {
        break missingId;
      }

      id = R.id.ratedPostsToolbar;
      CustomMaterialToolbar ratedPostsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ratedPostsToolbar == null) {
        break missingId;
      }

      return new FragmentFlowRatedPostsBinding((ConstraintLayout) rootView, ratedPostsAppbar,
          ratedPostsParent, ratedPostsScreenContainer, ratedPostsTabLayout, ratedPostsToolbar);
    }
    // getResourceName gives the full resource name. For example, it ends in
    // "id/ratedPostsTabLayout" when the app bar and pager were found but the tab layout was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
