/*
 * Wraps the item_category_remove layout, a ConstraintLayout root with a count text view and a
 * radio button. Both inflate overloads build the tree and hand it to bind, which finds the two
 * children by ID and throws if either is absent. Only bind calls the private constructor, so both
 * fields of an instance are non-null.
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

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;

public final class ItemCategoryRemoveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView categoriesCount;

  @NonNull
  public final MaterialRadioButton moveToCategoryTitle;

  private ItemCategoryRemoveBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView categoriesCount,
      @NonNull MaterialRadioButton moveToCategoryTitle) {
    this.rootView = rootView;
    this.categoriesCount = categoriesCount;
    this.moveToCategoryTitle = moveToCategoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root even when a parent is given. The
    // parent, if any, only provides layout parameters.
    View root = inflater.inflate(R.layout.item_category_remove, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryRemoveBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; its ID is then reported.
    int id;
    missingId: {
      // categories_count is checked first, so when both views are missing the error names
      // categories_count.
      id = R.id.categories_count;
      MaterialTextView categoriesCount = ViewBindings.findChildViewById(rootView, id);
      if (categoriesCount == null) {
        break missingId;
      }

      id = R.id.move_to_category_title;
      MaterialRadioButton moveToCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (moveToCategoryTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ItemCategoryRemoveBinding((ConstraintLayout) rootView, categoriesCount,
          moveToCategoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
