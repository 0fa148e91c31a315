/*
 * Wraps the item_chip_add layout, whose root view is itself a Chip, so bind does no child lookups.
 * It casts the root and stores the same object as both rootView and chip.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

import ru.brilaro.android.R;

public final class ItemChipAddBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip chip;

  private ItemChipAddBinding(@NonNull Chip rootView, @NonNull Chip chip) {
    this.rootView = rootView;
    this.chip = chip;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChipAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChipAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, a given parent only supplies layout parameters to the inflated
    // Chip.
    View root = inflater.inflate(R.layout.item_chip_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChipAddBinding bind(@NonNull View rootView) {
    // A null root gives a NullPointerException with the message rootView. A root that is not a
    // Chip fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Chip chip = (Chip) rootView;

    // rootView and chip refer to one and the same view, so getRoot() and chip are interchangeable.
    return new ItemChipAddBinding((Chip) rootView, chip);
  }
}
