/*
 * Holds typed references to the views of fragment_flow_my_comments: an ErrorCustomView, a
 * FragmentContainerView, a header, a ViewPager2 and a TabLayout under a ConstraintLayout root. The
 * inflate overloads build the tree and hand it to bind. bind looks up the five child ids in a
 * fixed order and only then constructs the binding. The root has no public field of its own; it is
 * reached only through getRoot.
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
import ru.brilaro.android.common.view.ErrorCustomView;
import ru.brilaro.android.common.view.header.HeaderView;

public final class FragmentFlowMyCommentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ErrorCustomView myCommentsError;

  /**
   * Typed as FragmentContainerView, so the layout element with this id must be of that class; any
   * other view class throws ClassCastException in bind.
   */
  @NonNull
  public final FragmentContainerView myCommentsFragmentContainer;

  @NonNull
  public final HeaderView myCommentsHeader;

  @NonNull
  public final ViewPager2 myCommentsScreenContainer;

  @NonNull
  public final TabLayout myCommentsTabLayout;

  /**
   * Stores the five views and the root without checks. It is private, so only bind, which has
   * already checked each reference, can call it.
   */
  private FragmentFlowMyCommentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorCustomView myCommentsError,
      @NonNull FragmentContainerView myCommentsFragmentContainer,
      @NonNull HeaderView myCommentsHeader, @NonNull ViewPager2 myCommentsScreenContainer,
      @NonNull TabLayout myCommentsTabLayout) {
    this.rootView = rootView;
    this.myCommentsError = myCommentsError;
    this.myCommentsFragmentContainer = myCommentsFragmentContainer;
    this.myCommentsHeader = myCommentsHeader;
    this.myCommentsScreenContainer = myCommentsScreenContainer;
    this.myCommentsTabLayout = myCommentsTabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlowMyCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlowMyCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for LayoutParams; the manual attach below needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_flow_my_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlowMyCommentsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The error view is looked up first, so when several ids are missing the message names
      // myCommentsError.
      id = R.id.myCommentsError;
      ErrorCustomView myCommentsError = ViewBindings.findChildViewById(rootView, id);
      if (myCommentsError == null) {
        break missingId;
      }

      id = R.id.myCommentsFragmentContainer;
      FragmentContainerView myCommentsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (myCommentsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.myCommentsHeader;
      HeaderView myCommentsHeader = ViewBindings.findChildViewById(rootView, id);
      if (myCommentsHeader == null) {
        break missingId;
      }

      id = R.id.myCommentsScreenContainer;
      ViewPager2 myCommentsScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (myCommentsScreenContainer == null) {
        break missingId;
      }

      id = R.id.myCommentsTabLayout;
      TabLayout myCommentsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (myCommentsTabLayout == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after all five lookups, so a root of
      // another class throws ClassCastException instead of the missing-view exception.
      return new FragmentFlowMyCommentsBinding((ConstraintLayout) rootView, myCommentsError,
          myCommentsFragmentContainer, myCommentsHeader, myCommentsScreenContainer,
          myCommentsTabLayout);
    }
    // id holds the first lookup that returned null, so the message names that view, e.g.
    // "ru.brilaro.android:id/myCommentsTabLayout".
    String missingId = rootView.getResources().getResourceName(id);
    // Every bind in this package throws NullPointerException with this same prefix, so only the
    // resource name in the message tells which view was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
