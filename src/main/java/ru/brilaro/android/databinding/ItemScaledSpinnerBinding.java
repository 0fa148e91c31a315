/*
 * Wraps the item_scaled_spinner layout, whose only view is a ScaledTextView root, so there is
 * nothing to look up: bind checks for null and casts.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.ScaledTextView;

@SuppressWarnings("ALL")
public final class ItemScaledSpinnerBinding implements ViewBinding {
  @NonNull
  private final ScaledTextView rootView;

  /**
   * The same object as rootView: it is the root cast again, not a child found by id.
   */
  @NonNull
  public final ScaledTextView tvSpinner;

  private ItemScaledSpinnerBinding(@NonNull ScaledTextView rootView,
      @NonNull ScaledTextView tvSpinner) {
    this.rootView = rootView;
    this.tvSpinner = tvSpinner;
  }

  @Override
  @NonNull
  public ScaledTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScaledSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScaledSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so attachment is controlled by attachToParent, which requires a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.item_scaled_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScaledSpinnerBinding bind(@NonNull View rootView) {
    // An explicit null check, since no child lookup would otherwise reject a null root. A root
    // that is not a ScaledTextView instead fails the casts below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemScaledSpinnerBinding((ScaledTextView) rootView,
        (ScaledTextView) rootView);
  }
}
