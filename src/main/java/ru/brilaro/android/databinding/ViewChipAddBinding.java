/*
 * Binds the view_chip_add layout, whose root is a material Chip and which exposes no child views;
 * inflate builds the layout and bind only checks and casts the root.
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

public final class ViewChipAddBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private ViewChipAddBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChipAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChipAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the chip itself, so it can be added to parent
    // separately and passed to bind.
    View root = inflater.inflate(R.layout.view_chip_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChipAddBinding bind(@NonNull View rootView) {
    // Fails early with a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookups; a root that is not a Chip fails with ClassCastException.
    return new ViewChipAddBinding((Chip) rootView);
  }
}
