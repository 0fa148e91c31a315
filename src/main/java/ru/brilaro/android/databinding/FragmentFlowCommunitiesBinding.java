/*
 * Gives typed access to the four required views of the fragment_flow_communities layout: a
 * fragment container, a header, a ViewPager2 and a TabLayout. Both inflate overloads build the
 * tree from the layout and pass its root to bind. bind looks up the views in order and returns a
 * binding only when all are present; otherwise it throws, naming the first missing view. The root
 * must be a ConstraintLayout.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import ru.brilaro.android.R;
import ru.brilaro.android.common.view.header.HeaderView;

/**
 * Immutable once built: all fields are final and assigned only in the private constructor.
 */
public final class FragmentFlowCommunitiesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView communitiesFragmentContainer;

  @NonNull
  public final HeaderView communitiesHeader;

  @NonNull
  public final ViewPager2 communitiesScreenContainer;

  @NonNull
  public final TabLayout communitiesTabLayout;

  /**
   * Only bind calls this, so every argument has already been checked for null.
   */
  private FragmentFlowCommunitiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView communitiesFragmentContainer,
      @NonNull HeaderView communitiesHeader, @NonNull ViewPager2 communitiesScreenContainer,
      @NonNull TabLayout communitiesTabLayout) {
    this.rootView = rootView;
    this.communitiesFragmentContainer = communitiesFragmentContainer;
    this.communitiesHeader = communitiesHeader;
    this.communitiesScreenContainer = communitiesScreenContainer;
    this.communitiesTabLayout = communitiesTabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlowCommunitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlowCommunitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only to build the root's LayoutParams. Attaching is a separate, optional step.
    View root = inflater.inflate(R.layout.fragment_flow_communities, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlowCommunitiesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported by name.
    int id;
    // A break skips the return and reaches the name lookup below. For example, if
    // communities_header is missing, the first lookup succeeds and the second breaks with id set
    // to R.id.communities_header, so the two later views are never looked up.
    missingId: {
      id = R.id.communities_fragment_container;
      // The generic result is cast to FragmentContainerView at assignment, so a view of another
      // class with this id throws ClassCastException rather than yielding null.
      FragmentContainerView communitiesFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (communitiesFragmentContainer == null) {
        break missingId;
      }

      id = R.id.communities_header;
      HeaderView communitiesHeader = ViewBindings.findChildViewById(rootView, id);
      if (communitiesHeader == null) {
        break missingId;
      }

      id = R.id.communities_screen_container;
      ViewPager2 communitiesScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (communitiesScreenContainer == null) {
        break missingId;
      }

      id = R.id.communities_tab_layout;
      TabLayout communitiesTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (communitiesTabLayout == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a ConstraintLayout, even after
      // all four children were found.
      return new FragmentFlowCommunitiesBinding((ConstraintLayout) rootView,
          communitiesFragmentContainer, communitiesHeader, communitiesScreenContainer,
          communitiesTabLayout);
    }
    // getResourceName gives the full name, such as ru.brilaro.android:id/communities_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
