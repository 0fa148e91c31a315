/*
 * Wraps the item_spinner layout, whose root view is itself the one bound view, so callers get
 * typed access to that text view either by inflating the layout or by binding a view they already
 * have.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import ru.brilaro.android.R;

public final class ItemSpinnerBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvSpinner;

  private ItemSpinnerBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvSpinner) {
    this.rootView = rootView;
    this.tvSpinner = tvSpinner;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, not the parent, and
    // bind receives the right view; parent only supplies layout parameters here, and it must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpinnerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and tvSpinner are the same object; a root that is not an AppCompatTextView fails
    // here with a ClassCastException.
    AppCompatTextView tvSpinner = (AppCompatTextView) rootView;

    return new ItemSpinnerBinding((AppCompatTextView) rootView, tvSpinner);
  }
}
