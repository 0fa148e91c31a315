/*
 * Binds the popular tags layout, whose ConstraintLayout root holds a ViewPager2 and a Material
 * TabLayout. It exposes both through final fields. As elsewhere, the inflate overloads route into
 * bind, which either finds both children or throws for the first one missing.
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

import com.google.android.material.tabs.TabLayout;

import ru.brilaro.android.R;

public final class FragmentTagPopularBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 tagListScreenContainer;

  @NonNull
  public final TabLayout tagListTabLayout;

  private FragmentTagPopularBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 tagListScreenContainer, @NonNull TabLayout tagListTabLayout) {
    this.rootView = rootView;
    this.tagListScreenContainer = tagListScreenContainer;
    this.tagListTabLayout = tagListTabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTagPopularBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTagPopularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below. A true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_tag_popular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTagPopularBinding bind(@NonNull View rootView) {
    int id;
    // The pager is looked up before the tabs, so if both are absent, the error names the pager.
    missingId: {
      id = R.id.tag_list_screen_container;
      ViewPager2 tagListScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagListScreenContainer == null) {
        break missingId;
      }

      id = R.id.tag_list_tab_layout;
      TabLayout tagListTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagListTabLayout == null) {
        break missingId;
      }

      // The only success exit. The cast needs the layout's top view to be a ConstraintLayout.
      return new FragmentTagPopularBinding((ConstraintLayout) rootView, tagListScreenContainer,
          tagListTabLayout);
    }
    // The int ID left in id is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
