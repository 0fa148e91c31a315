/*
 * Gives typed access to the item_categories_header layout: a LinearLayout root holding an
 * AppCompatTextView and an AppCompatCheckBox. The inflate overloads build the layout and hand the
 * root to bind, which locates both children by id and throws on the first one absent. The
 * constructor runs only when both are found.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ItemCategoriesHeaderBinding implements ViewBinding {
  /**
   * bind casts the supplied view to LinearLayout for this field; another root class throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as an AppCompatTextView, so bind requires the view with this id to be one.
   */
  @NonNull
  public final AppCompatTextView btnAddCategory;

  @NonNull
  public final AppCompatCheckBox cbHide;

  private ItemCategoriesHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnAddCategory, @NonNull AppCompatCheckBox cbHide) {
    this.rootView = rootView;
    this.btnAddCategory = btnAddCategory;
    this.cbHide = cbHide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoriesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoriesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_categories_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoriesHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run btn_add_category then cb_hide; if btn_add_category is missing, id stays on it
    // and cb_hide is never searched, so the message always names the first missing child.
    missingId: {
      id = R.id.btn_add_category;
      AppCompatTextView btnAddCategory = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCategory == null) {
        break missingId;
      }

      id = R.id.cb_hide;
      AppCompatCheckBox cbHide = ViewBindings.findChildViewById(rootView, id);
      if (cbHide == null) {
        break missingId;
      }

      return new ItemCategoriesHeaderBinding((LinearLayout) rootView, btnAddCategory, cbHide);
    }
    // getResourceName converts the leftover id into a name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
