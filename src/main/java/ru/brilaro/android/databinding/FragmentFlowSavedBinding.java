/*
 * Binds the saved-items layout: an app bar, toolbar, tab layout, pager and a fragment container,
 * held beside the root ConstraintLayout. inflate builds the view tree from fragment_flow_saved and
 * then calls bind; bind can also wrap a tree inflated elsewhere. Lookups run in field order,
 * savedAppbar first and savedToolbar last, and the first id not found aborts with a
 * NullPointerException naming it. The constructor is private and only bind calls it, so every
 * field of a returned binding is non-null.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import ru.brilaro.android.R;
import ru.brilaro.android.common.view.toolbar.CustomMaterialToolbar;

public final class FragmentFlowSavedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout savedAppbar;

  @NonNull
  public final FragmentContainerView savedFragmentContainer;

  @NonNull
  public final ConstraintLayout savedParent;

  @NonNull
  public final ViewPager2 savedScreenContainer;

  @NonNull
  public final TabLayout savedTabLayout;

  @NonNull
  public final CustomMaterialToolbar savedToolbar;

  private FragmentFlowSavedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout savedAppbar, @NonNull FragmentContainerView savedFragmentContainer,
      @NonNull ConstraintLayout savedParent, @NonNull ViewPager2 savedScreenContainer,
      @NonNull TabLayout savedTabLayout, @NonNull CustomMaterialToolbar savedToolbar) {
    this.rootView = rootView;
    this.savedAppbar = savedAppbar;
    this.savedFragmentContainer = savedFragmentContainer;
    this.savedParent = savedParent;
    this.savedScreenContainer = savedScreenContainer;
    this.savedTabLayout = savedTabLayout;
    this.savedToolbar = savedToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlowSavedBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form has no parent, so the root's layout_ attributes are not turned into
    // layout params. Prefer the three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlowSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The root is added by hand below, so a true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_flow_saved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlowSavedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.savedAppbar;
      AppBarLayout savedAppbar = ViewBindings.findChildViewById(rootView, id);
      if (savedAppbar == null) {
        break missingId;
      }

      id = R.id.savedFragmentContainer;
      // findChildViewById is generic, so the cast to FragmentContainerView happens at this
      // assignment. A view with this id but another class raises ClassCastException, not the
      // missing-view error.
      FragmentContainerView savedFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (savedFragmentContainer == null) {
        break missingId;
      }

      // savedParent and getRoot() are the same object: the root, cast here and cast again for the
      // constructor.
      ConstraintLayout savedParent = (ConstraintLayout) rootView;

      id = R.id.savedScreenContainer;
      ViewPager2 savedScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (savedScreenContainer == null) {
        break missingId;
      }

      id = R.id.savedTabLayout;
      TabLayout savedTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (savedTabLayout == null) {
        break missingId;
      }

      id = R.id.savedToolbar;
      CustomMaterialToolbar savedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (savedToolbar == null) {
        break missingId;
      }

      return new FragmentFlowSavedBinding((ConstraintLayout) rootView, savedAppbar,
          savedFragmentContainer, savedParent, savedScreenContainer, savedTabLayout, savedToolbar);
    }
    // This is reached only through a break, with id holding the lookup that returned null. For
    // example, it names savedTabLayout when the four earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
