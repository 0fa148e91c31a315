/*
 * Wraps one inflated saved settings item, whose root is a MaterialCardView. inflate builds the
 * tree from R.layout.saved_settings_item and calls bind. bind takes the root itself as
 * categoryContainer and looks up five required descendants by id, throwing a NullPointerException
 * that names the first missing one. getRoot and categoryContainer return the same object.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;

public final class SavedSettingsItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Set from the root rather than by lookup, so it can never be the missing view reported by bind.
   */
  @NonNull
  public final MaterialCardView categoryContainer;

  @NonNull
  public final MaterialTextView savedSettingsItemCategoryCount;

  @NonNull
  public final AppCompatImageView savedSettingsItemCategoryDelete;

  @NonNull
  public final AppCompatImageView savedSettingsItemCategoryEdit;

  @NonNull
  public final MaterialTextView savedSettingsItemCategoryTitle;

  /**
   * Plain View type, so a widget of any class with this id is accepted.
   */
  @NonNull
  public final View savedSettingsItemDivider;

  private SavedSettingsItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView categoryContainer,
      @NonNull MaterialTextView savedSettingsItemCategoryCount,
      @NonNull AppCompatImageView savedSettingsItemCategoryDelete,
      @NonNull AppCompatImageView savedSettingsItemCategoryEdit,
      @NonNull MaterialTextView savedSettingsItemCategoryTitle,
      @NonNull View savedSettingsItemDivider) {
    this.rootView = rootView;
    this.categoryContainer = categoryContainer;
    this.savedSettingsItemCategoryCount = savedSettingsItemCategoryCount;
    this.savedSettingsItemCategoryDelete = savedSettingsItemCategoryDelete;
    this.savedSettingsItemCategoryEdit = savedSettingsItemCategoryEdit;
    this.savedSettingsItemCategoryTitle = savedSettingsItemCategoryTitle;
    this.savedSettingsItemDivider = savedSettingsItemDivider;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root card is created detached and without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, so the returned root is the card rather
    // than parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.saved_settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedSettingsItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a MaterialCardView fails with
      // ClassCastException even when all five children exist. No break can happen before id is
      // first assigned below.
      MaterialCardView categoryContainer = (MaterialCardView) rootView;

      // Lookups follow field order: if both the count and the title are absent, the error names
      // the count, because the title lookup is never reached.
      id = R.id.saved_settings_item_category_count;
      MaterialTextView savedSettingsItemCategoryCount = ViewBindings.findChildViewById(rootView, id);
      if (savedSettingsItemCategoryCount == null) {
        break missingId;
      }

      id = R.id.saved_settings_item_category_delete;
      AppCompatImageView savedSettingsItemCategoryDelete = ViewBindings.findChildViewById(rootView, id);
      if (savedSettingsItemCategoryDelete == null) {
        break missingId;
      }

      id = R.id.saved_settings_item_category_edit;
      AppCompatImageView savedSettingsItemCategoryEdit = ViewBindings.findChildViewById(rootView, id);
      if (savedSettingsItemCategoryEdit == null) {
        break missingId;
      }

      id = R.id.saved_settings_item_category_title;
      MaterialTextView savedSettingsItemCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (savedSettingsItemCategoryTitle == null) {
        break missingId;
      }

      id = R.id.saved_settings_item_divider;
      View savedSettingsItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (savedSettingsItemDivider == null) {
        break missingId;
      }

      // Passes the root twice, as rootView and categoryContainer; this second cast cannot fail
      // once the first one has passed.
      return new SavedSettingsItemBinding((MaterialCardView) rootView, categoryContainer,
          savedSettingsItemCategoryCount, savedSettingsItemCategoryDelete,
          savedSettingsItemCategoryEdit, savedSettingsItemCategoryTitle, savedSettingsItemDivider);
    }
    // Reached only through a break, so id always holds one of the five looked-up ids here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
