/*
 * Holds typed references to the item_interesting_category layout: a ConstraintLayout root with an
 * image view and a category-name text view. Each inflate overload inflates the layout and calls
 * bind. bind looks up both children by id in order and returns the binding only when both exist. A
 * missing child ends in a NullPointerException naming its resource.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ItemInterestingCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvCategoryName;

  private ItemInterestingCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImage, @NonNull TextView tvCategoryName) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInterestingCategoryBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it names whichever view caused the break.
    int id;
    // Control leaves this block only by the return at its end or by a break to the error path
    // below.
    missingId: {
      id = R.id.iv_image;
      // Checked first, so if both children are absent, the message names R.id.iv_image.
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvCategoryName;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root of another type throws
      // ClassCastException.
      return new ItemInterestingCategoryBinding((ConstraintLayout) rootView, ivImage,
          tvCategoryName);
    }
    // getResourceName resolves the int id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemInterestingCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInterestingCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is deferred to addView below, so attachToParent true with a null parent cannot
    // succeed.
    View root = inflater.inflate(R.layout.item_interesting_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
