/*
 * Wraps the view_chip_normal layout, whose root is a Chip with no bound children; the inflate
 * overloads create it and optionally add it to a parent, and bind checks and casts it.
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

public final class ViewChipNormalBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private ViewChipNormalBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChipNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChipNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the chip itself rather than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.view_chip_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChipNormalBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException naming rootView instead of a failure inside
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a Chip.
    return new ViewChipNormalBinding((Chip) rootView);
  }
}
