/*
 * Holds references for the fragment_user_ignore_list layout, whose root is a ConstraintLayout,
 * including two included layouts that get their own binding objects. bind finds each child by id
 * in order. For each included root it then calls that layout's own bind, so a problem inside an
 * include surfaces from the nested bind rather than from the lookup here.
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

public final class FragmentUserIgnoreListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a View; bind builds it from the view with id common_settings_divider.
   */
  @NonNull
  public final LayoutBlockDividerBinding commonSettingsDivider;

  @NonNull
  public final RecyclerView userList;

  @NonNull
  public final LayoutSearchBinding userSearchView;

  private FragmentUserIgnoreListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutBlockDividerBinding commonSettingsDivider, @NonNull RecyclerView userList,
      @NonNull LayoutSearchBinding userSearchView) {
    this.rootView = rootView;
    this.commonSettingsDivider = commonSettingsDivider;
    this.userList = userList;
    this.userSearchView = userSearchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserIgnoreListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserIgnoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred and done by hand, so bind always receives the inflated root and not
    // parent; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_ignore_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserIgnoreListBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id holds the id of the first view in this order that was not found.
    missingId: {
      id = R.id.common_settings_divider;
      View commonSettingsDivider = ViewBindings.findChildViewById(rootView, id);
      if (commonSettingsDivider == null) {
        break missingId;
      }
      // Runs before user_list is looked up, so any exception from the nested bind is thrown before
      // the later views here are checked.
      LayoutBlockDividerBinding binding_commonSettingsDivider = LayoutBlockDividerBinding.bind(commonSettingsDivider);

      id = R.id.user_list;
      RecyclerView userList = ViewBindings.findChildViewById(rootView, id);
      if (userList == null) {
        break missingId;
      }

      id = R.id.user_search_view;
      // Kept as a plain View because only the nested binding built from it is stored.
      View userSearchView = ViewBindings.findChildViewById(rootView, id);
      if (userSearchView == null) {
        break missingId;
      }
      LayoutSearchBinding binding_userSearchView = LayoutSearchBinding.bind(userSearchView);

      // The root is cast to ConstraintLayout; another root type throws ClassCastException.
      return new FragmentUserIgnoreListBinding((ConstraintLayout) rootView,
          binding_commonSettingsDivider, userList, binding_userSearchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
