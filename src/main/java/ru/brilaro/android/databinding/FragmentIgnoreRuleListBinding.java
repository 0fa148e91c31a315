/*
 * Binds the fragment_ignore_rule_list layout under a ConstraintLayout root. bind finds a button,
 * two RecyclerViews, a TextView and two included sub-layouts. It hands each sub-layout's view to
 * that sub-layout's own bind, so callers reach those parts through LayoutBlockDividerBinding and
 * LayoutSearchBinding fields. inflate creates the tree and ends in bind in both overloads, and
 * every field is final once built.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.brilaro.android.R;

public final class FragmentIgnoreRuleListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addRule;

  @NonNull
  public final RecyclerView categoryList;

  /**
   * Held as a nested binding, not as a View. It is built from the view found by id
   * commonSettingsDivider.
   */
  @NonNull
  public final LayoutBlockDividerBinding commonSettingsDivider;

  @NonNull
  public final RecyclerView ignoreRuleList;

  @NonNull
  public final TextView recordCountLabel;

  /**
   * Likewise nested, built from the view with id searchView.
   */
  @NonNull
  public final LayoutSearchBinding searchView;

  private FragmentIgnoreRuleListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addRule, @NonNull RecyclerView categoryList,
      @NonNull LayoutBlockDividerBinding commonSettingsDivider,
      @NonNull RecyclerView ignoreRuleList, @NonNull TextView recordCountLabel,
      @NonNull LayoutSearchBinding searchView) {
    this.rootView = rootView;
    this.addRule = addRule;
    this.categoryList = categoryList;
    this.commonSettingsDivider = commonSettingsDivider;
    this.ignoreRuleList = ignoreRuleList;
    this.recordCountLabel = recordCountLabel;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIgnoreRuleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIgnoreRuleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens on the next lines, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_ignore_rule_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIgnoreRuleListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addRule;
      MaterialButton addRule = ViewBindings.findChildViewById(rootView, id);
      if (addRule == null) {
        break missingId;
      }

      id = R.id.categoryList;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      // An included layout is first looked up as a plain View. Only after the null check is it
      // passed to the nested bind, so a missing include is reported here under its own id.
      id = R.id.commonSettingsDivider;
      View commonSettingsDivider = ViewBindings.findChildViewById(rootView, id);
      if (commonSettingsDivider == null) {
        break missingId;
      }
      LayoutBlockDividerBinding binding_commonSettingsDivider = LayoutBlockDividerBinding.bind(commonSettingsDivider);

      id = R.id.ignoreRuleList;
      RecyclerView ignoreRuleList = ViewBindings.findChildViewById(rootView, id);
      if (ignoreRuleList == null) {
        break missingId;
      }

      id = R.id.recordCountLabel;
      TextView recordCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (recordCountLabel == null) {
        break missingId;
      }

      id = R.id.searchView;
      View searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }
      LayoutSearchBinding binding_searchView = LayoutSearchBinding.bind(searchView);

      // rootView is cast, not searched, so it must be a ConstraintLayout or this throws
      // ClassCastException.
      return new FragmentIgnoreRuleListBinding((ConstraintLayout) rootView, addRule, categoryList,
          binding_commonSettingsDivider, ignoreRuleList, recordCountLabel, binding_searchView);
    }
    // id holds whichever lookup failed first. For example, it is categoryList if addRule was found
    // but categoryList was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
