/*
 * Holds typed references to the views of fragment_flow_main: a FrameLayout for child fragments, a
 * header, a TabLayout and a ViewPager2, plus the root under two names. inflate creates the tree
 * from R.layout.fragment_flow_main and delegates to bind. Every lookup in bind must succeed before
 * the private constructor runs. mainFlowParent is the root itself, cast rather than found, so it
 * and getRoot return one object.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import ru.brilaro.android.R;
import ru.brilaro.android.common.view.header.HeaderView;

public final class FragmentFlowMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout childFragmentContainer;

  @NonNull
  public final HeaderView header;

  @NonNull
  public final ConstraintLayout mainFlowParent;

  @NonNull
  public final TabLayout postListTabLayout;

  @NonNull
  public final ViewPager2 postListViewPager;

  private FragmentFlowMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout childFragmentContainer, @NonNull HeaderView header,
      @NonNull ConstraintLayout mainFlowParent, @NonNull TabLayout postListTabLayout,
      @NonNull ViewPager2 postListViewPager) {
    this.rootView = rootView;
    this.childFragmentContainer = childFragmentContainer;
    this.header = header;
    this.mainFlowParent = mainFlowParent;
    this.postListTabLayout = postListTabLayout;
    this.postListViewPager = postListViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attach, so the returned root has no
   * parent and no LayoutParams taken from a container.
   */
  @NonNull
  public static FragmentFlowMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlowMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_flow_main, parent, false);
    // Attaching happens before bind, so if a required id is missing the exception is thrown with
    // the view already added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlowMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.childFragmentContainer;
      FrameLayout childFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (childFragmentContainer == null) {
        break missingId;
      }

      id = R.id.header;
      HeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Taken from the root by a cast because findChildViewById looks only below the root. The
      // cast sits between lookups, so a root that is not a ConstraintLayout fails here before
      // postListTabLayout is checked.
      ConstraintLayout mainFlowParent = (ConstraintLayout) rootView;

      id = R.id.postListTabLayout;
      TabLayout postListTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (postListTabLayout == null) {
        break missingId;
      }

      id = R.id.postListViewPager;
      ViewPager2 postListViewPager = ViewBindings.findChildViewById(rootView, id);
      if (postListViewPager == null) {
        break missingId;
      }

      return new FragmentFlowMainBinding((ConstraintLayout) rootView, childFragmentContainer,
          header, mainFlowParent, postListTabLayout, postListViewPager);
    }
    // Reached only through break, with id set to the lookup that failed, e.g.
    // R.id.postListViewPager when the pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
