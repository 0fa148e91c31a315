/*
 * Binds the tag list layout: a ConstraintLayout root with a RecyclerView plus two included
 * sub-layouts, a divider and a search bar. The included views are re-bound with their own binding
 * classes. bind looks up the three children in order and throws for the first one missing.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class FragmentTagListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutBlockDividerBinding commonSettingsDivider;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LayoutSearchBinding searchView;

  private FragmentTagListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutBlockDividerBinding commonSettingsDivider, @NonNull RecyclerView list,
      @NonNull LayoutSearchBinding searchView) {
    this.rootView = rootView;
    this.commonSettingsDivider = commonSettingsDivider;
    this.list = list;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTagListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTagListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. With attachToParent true, the explicit addView does it,
    // and throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_tag_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTagListBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the error path after the block can report which view was
    // absent.
    missingId: {
      id = R.id.common_settings_divider;
      View commonSettingsDivider = ViewBindings.findChildViewById(rootView, id);
      if (commonSettingsDivider == null) {
        break missingId;
      }
      // The divider is located by its include ID and then bound by its own class, which may fail
      // on its own children and throw from inside this call.
      LayoutBlockDividerBinding binding_commonSettingsDivider = LayoutBlockDividerBinding.bind(commonSettingsDivider);

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.search_view;
      View searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }
      LayoutSearchBinding binding_searchView = LayoutSearchBinding.bind(searchView);

      // The root is cast rather than searched for, so it must be a ConstraintLayout or a
      // ClassCastException follows.
      return new FragmentTagListBinding((ConstraintLayout) rootView, binding_commonSettingsDivider,
          list, binding_searchView);
    }
    // Builds the message from the resource name of the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
