/*
 * Holds the views of the item_category layout: a LinearLayout root with an AppCompatRadioButton
 * and an AppCompatTextView inside. Both inflate overloads create the layout and pass its root to
 * bind, which finds the two children by id in order and throws naming the first one missing. A
 * returned binding therefore has all three views set.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ItemCategoryBinding implements ViewBinding {
  /**
   * Set by casting the view given to bind, so a root that is not a LinearLayout throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatRadioButton btnCategory;

  @NonNull
  public final AppCompatTextView tvNumber;

  private ItemCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatRadioButton btnCategory, @NonNull AppCompatTextView tvNumber) {
    this.rootView = rootView;
    this.btnCategory = btnCategory;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only uses parent for layout params; attachToParent
    // true with a null parent then fails at addView.
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Example: if btn_category is found but tv_number is not, the second break leaves id on
    // R.id.tv_number and the message names that resource.
    missingId: {
      id = R.id.btn_category;
      // findChildViewById is generic, so a view with this id that is not an AppCompatRadioButton
      // throws ClassCastException on assignment rather than reaching the missing-view path.
      AppCompatRadioButton btnCategory = ViewBindings.findChildViewById(rootView, id);
      if (btnCategory == null) {
        break missingId;
      }

      id = R.id.tv_number;
      AppCompatTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      return new ItemCategoryBinding((LinearLayout) rootView, btnCategory, tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
