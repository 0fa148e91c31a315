/*
 * Wraps the item_drop_down_spinner layout: a FrameLayout root holding one AppCompatTextView under
 * id tvSpinner. The scaled spinner binding types the same id as ScaledTextView. bind either
 * returns a binding holding both views or throws a NullPointerException naming the missing id.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ItemDropDownSpinnerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvSpinner;

  private ItemDropDownSpinnerBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvSpinner) {
    this.rootView = rootView;
    this.tvSpinner = tvSpinner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDropDownSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDropDownSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent's layout params apply without attaching the view.
    // Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_drop_down_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDropDownSpinnerBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported.
    int id;
    missingId: {
      id = R.id.tvSpinner;
      // The lookup result is cast to AppCompatTextView on assignment, so a view under tvSpinner
      // that is not one throws ClassCastException instead of the missing-view error.
      AppCompatTextView tvSpinner = ViewBindings.findChildViewById(rootView, id);
      if (tvSpinner == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the layout's root is some
      // other view class.
      return new ItemDropDownSpinnerBinding((FrameLayout) rootView, tvSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
