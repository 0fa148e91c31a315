/*
 * Holds typed references to the views of fragment_flow_ignore: a header, a FrameLayout container,
 * a TabLayout and a ViewPager2, plus the root. inflate builds the tree and calls bind. bind
 * resolves the child ids in order and throws NullPointerException naming the first one it cannot
 * find. ignoreParent is not looked up: bind casts the root to it, so it is the same object that
 * getRoot returns.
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

public final class FragmentFlowIgnoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderView header;

  @NonNull
  public final FrameLayout ignoreFragmentContainer;

  @NonNull
  public final TabLayout ignoreListTabLayout;

  @NonNull
  public final ConstraintLayout ignoreParent;

  @NonNull
  public final ViewPager2 ignoreScreenContainer;

  private FragmentFlowIgnoreBinding(@NonNull ConstraintLayout rootView, @NonNull HeaderView header,
      @NonNull FrameLayout ignoreFragmentContainer, @NonNull TabLayout ignoreListTabLayout,
      @NonNull ConstraintLayout ignoreParent, @NonNull ViewPager2 ignoreScreenContainer) {
    this.rootView = rootView;
    this.header = header;
    this.ignoreFragmentContainer = ignoreFragmentContainer;
    this.ignoreListTabLayout = ignoreListTabLayout;
    this.ignoreParent = ignoreParent;
    this.ignoreScreenContainer = ignoreScreenContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlowIgnoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlowIgnoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand, so attaching and binding follow one path. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_flow_ignore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlowIgnoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.header;
      HeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ignoreFragmentContainer;
      FrameLayout ignoreFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (ignoreFragmentContainer == null) {
        break missingId;
      }

      id = R.id.ignoreListTabLayout;
      TabLayout ignoreListTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (ignoreListTabLayout == null) {
        break missingId;
      }

      // This cast runs before the ignoreScreenContainer lookup, so a root that is not a
      // ConstraintLayout throws ClassCastException even when that last id is also missing. No id
      // is assigned for this step because the root is not searched by id.
      ConstraintLayout ignoreParent = (ConstraintLayout) rootView;

      id = R.id.ignoreScreenContainer;
      ViewPager2 ignoreScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (ignoreScreenContainer == null) {
        break missingId;
      }

      // The root is cast a second time here; both casts give the same object, stored as rootView
      // and as ignoreParent.
      return new FragmentFlowIgnoreBinding((ConstraintLayout) rootView, header,
          ignoreFragmentContainer, ignoreListTabLayout, ignoreParent, ignoreScreenContainer);
    }
    // id still holds the lookup that broke out of the block, e.g. R.id.header if the header is
    // absent. getResourceName turns it into the package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
