/*
 * Wraps the item_image_text layout, whose only referenced view is its ConstraintLayout root. No
 * child views are looked up, so bind just checks the root for null, casts it and stores it.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.brilaro.android.R;

public final class ItemImageTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemImageTextBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageTextBinding bind(@NonNull View rootView) {
    // Nothing else in bind dereferences rootView. Without this check, a null would pass the cast
    // and yield a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a ConstraintLayout.
    return new ItemImageTextBinding((ConstraintLayout) rootView);
  }

  @NonNull
  public static ItemImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching; addView attaches it only when asked, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
