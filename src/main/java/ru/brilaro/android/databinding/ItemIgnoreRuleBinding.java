/*
 * Binds the ignore-rule card, a ConstraintLayout holding delete and edit icons, a RecyclerView for
 * the rule's items and a text view for its period. Callers reach bind either directly with an
 * existing root or through the inflate overloads, which inflate the card layout and can add it to
 * a parent first. bind resolves the four children one after another and creates the binding only
 * after every lookup succeeds. The first missing child stops the chain and is reported by resource
 * name in a NullPointerException.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ItemIgnoreRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView deleteRule;

  @NonNull
  public final AppCompatImageView editRule;

  /**
   * Nested list for the rule's items. Nothing in this class sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView ignoreRuleItemList;

  @NonNull
  public final TextView ignoreRulePeriod;

  private ItemIgnoreRuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView deleteRule, @NonNull AppCompatImageView editRule,
      @NonNull RecyclerView ignoreRuleItemList, @NonNull TextView ignoreRulePeriod) {
    this.rootView = rootView;
    this.deleteRule = deleteRule;
    this.editRule = editRule;
    this.ignoreRuleItemList = ignoreRuleItemList;
    this.ignoreRulePeriod = ignoreRulePeriod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIgnoreRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIgnoreRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only. Attachment happens through addView so
    // that bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.item_ignore_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIgnoreRuleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order delete, edit, item list, period. For example, if both the list and
    // the period are absent, id still holds the list's id when the break fires, so only the list
    // is named.
    missingId: {
      id = R.id.delete_rule;
      AppCompatImageView deleteRule = ViewBindings.findChildViewById(rootView, id);
      if (deleteRule == null) {
        break missingId;
      }

      id = R.id.edit_rule;
      AppCompatImageView editRule = ViewBindings.findChildViewById(rootView, id);
      if (editRule == null) {
        break missingId;
      }

      id = R.id.ignore_rule_item_list;
      RecyclerView ignoreRuleItemList = ViewBindings.findChildViewById(rootView, id);
      if (ignoreRuleItemList == null) {
        break missingId;
      }

      id = R.id.ignore_rule_period;
      TextView ignoreRulePeriod = ViewBindings.findChildViewById(rootView, id);
      if (ignoreRulePeriod == null) {
        break missingId;
      }

      return new ItemIgnoreRuleBinding((ConstraintLayout) rootView, deleteRule, editRule,
          ignoreRuleItemList, ignoreRulePeriod);
    }
    // Reached only through a break above, with id holding the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
