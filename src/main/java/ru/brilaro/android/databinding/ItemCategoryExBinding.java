/*
 * Wraps the item_category_ex layout, a FrameLayout root with a radio button, three image buttons,
 * a card and a number text view, each exposed as a final field. Both inflate overloads build the
 * tree and call bind. bind resolves the six children by ID in a fixed order, and the private
 * constructor is reached only when none is missing, so no field of an instance is null.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ItemCategoryExBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatRadioButton btnCategory;

  @NonNull
  public final AppCompatImageView btnMove;

  @NonNull
  public final AppCompatImageView btnRemove;

  @NonNull
  public final AppCompatImageView btnRename;

  @NonNull
  public final CardView cvContent;

  @NonNull
  public final AppCompatTextView tvNumber;

  private ItemCategoryExBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatRadioButton btnCategory, @NonNull AppCompatImageView btnMove,
      @NonNull AppCompatImageView btnRemove, @NonNull AppCompatImageView btnRename,
      @NonNull CardView cvContent, @NonNull AppCompatTextView tvNumber) {
    this.rootView = rootView;
    this.btnCategory = btnCategory;
    this.btnMove = btnMove;
    this.btnRemove = btnRemove;
    this.btnRename = btnRename;
    this.cvContent = cvContent;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryExBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryExBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, a non-null parent only supplies layout parameters, and the inflated root is
    // returned instead of the parent, so bind receives the layout's own root.
    View root = inflater.inflate(R.layout.item_category_ex, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflation, and needs a non-null parent whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryExBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; its ID is then reported.
    int id;
    missingId: {
      // The lookups run in declaration order, and only the first missing ID is reported: if both
      // btn_remove and tv_number are absent, the message names btn_remove.
      id = R.id.btn_category;
      AppCompatRadioButton btnCategory = ViewBindings.findChildViewById(rootView, id);
      if (btnCategory == null) {
        break missingId;
      }

      id = R.id.btn_move;
      AppCompatImageView btnMove = ViewBindings.findChildViewById(rootView, id);
      if (btnMove == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      AppCompatImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.btn_rename;
      AppCompatImageView btnRename = ViewBindings.findChildViewById(rootView, id);
      if (btnRename == null) {
        break missingId;
      }

      id = R.id.cv_content;
      CardView cvContent = ViewBindings.findChildViewById(rootView, id);
      if (cvContent == null) {
        break missingId;
      }

      id = R.id.tv_number;
      AppCompatTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // rootView must really be a FrameLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new ItemCategoryExBinding((FrameLayout) rootView, btnCategory, btnMove, btnRemove,
          btnRename, cvContent, tvNumber);
    }
    // id still holds the ID that failed, so a missing cv_content yields a message ending in
    // package:id/cv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
