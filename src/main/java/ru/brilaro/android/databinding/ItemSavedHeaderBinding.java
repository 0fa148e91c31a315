/*
 * Holds typed references to the views of the item_saved_header layout inside a FrameLayout root.
 * These are a card button, three text views for the category, its count and the select label, and
 * an image named vProgress. Callers get an instance from inflate, which creates the tree and
 * delegates to bind, or from bind on an existing view. The fields are final, so a binding never
 * points at other views after construction.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

@SuppressWarnings("ALL")
public final class ItemSavedHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView btnSelectCategory;

  @NonNull
  public final AppCompatTextView tvCategory;

  @NonNull
  public final AppCompatTextView tvCategoryCount;

  @NonNull
  public final AppCompatTextView tvSelectCategory;

  @NonNull
  public final ImageView vProgress;

  private ItemSavedHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull CardView btnSelectCategory, @NonNull AppCompatTextView tvCategory,
      @NonNull AppCompatTextView tvCategoryCount, @NonNull AppCompatTextView tvSelectCategory,
      @NonNull ImageView vProgress) {
    this.rootView = rootView;
    this.btnSelectCategory = btnSelectCategory;
    this.tvCategory = tvCategory;
    this.tvCategoryCount = tvCategoryCount;
    this.tvSelectCategory = tvSelectCategory;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSavedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSavedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root, and adding the root to the parent is
    // the separate step below. A null parent is therefore fine only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_saved_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSavedHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Five lookups run in field order, and the first one that returns null records its id and
    // breaks out. For example, if tvCategoryCount is absent, btnSelectCategory and tvCategory are
    // found, id becomes R.id.tvCategoryCount, and vProgress is never checked.
    missingId: {
      CardView btnSelectCategory = ViewBindings.findChildViewById(rootView, R.id.btnSelectCategory);
      if (btnSelectCategory == null) {
        id = R.id.btnSelectCategory;
        break missingId;
      }

      AppCompatTextView tvCategory = ViewBindings.findChildViewById(rootView, R.id.tvCategory);
      if (tvCategory == null) {
        id = R.id.tvCategory;
        break missingId;
      }

      AppCompatTextView tvCategoryCount = ViewBindings.findChildViewById(rootView, R.id.tvCategoryCount);
      if (tvCategoryCount == null) {
        id = R.id.tvCategoryCount;
        break missingId;
      }

      AppCompatTextView tvSelectCategory = ViewBindings.findChildViewById(rootView, R.id.tvSelectCategory);
      if (tvSelectCategory == null) {
        id = R.id.tvSelectCategory;
        break missingId;
      }

      ImageView vProgress = ViewBindings.findChildViewById(rootView, R.id.vProgress);
      if (vProgress == null) {
        id = R.id.vProgress;
        break missingId;
      }

      // Reached only when all five children were found. The cast requires the root itself to be a
      // FrameLayout.
      return new ItemSavedHeaderBinding((FrameLayout) rootView, btnSelectCategory, tvCategory,
          tvCategoryCount, tvSelectCategory, vProgress);
    }
    // The message names only that first missing id, resolved through the view's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
