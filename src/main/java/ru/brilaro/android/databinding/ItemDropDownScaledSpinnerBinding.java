/*
 * Wraps the item_drop_down_scaled_spinner layout: a FrameLayout root holding one ScaledTextView,
 * found by id tvSpinner. inflate builds the view tree and hands it to bind. bind throws a
 * NullPointerException naming tvSpinner when that view is absent.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.ScaledTextView;

public final class ItemDropDownScaledSpinnerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScaledTextView tvSpinner;

  private ItemDropDownScaledSpinnerBinding(@NonNull FrameLayout rootView,
      @NonNull ScaledTextView tvSpinner) {
    this.rootView = rootView;
    this.tvSpinner = tvSpinner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDropDownScaledSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDropDownScaledSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent's layout params still apply. Attachment
    // happens only through the addView call below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_drop_down_scaled_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDropDownScaledSpinnerBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported.
    int id;
    missingId: {
      id = R.id.tvSpinner;
      // The result is cast to ScaledTextView on assignment, so a tvSpinner of another view class
      // in this layout throws ClassCastException rather than the missing-view error.
      ScaledTextView tvSpinner = ViewBindings.findChildViewById(rootView, id);
      if (tvSpinner == null) {
        break missingId;
      }

      return new ItemDropDownScaledSpinnerBinding((FrameLayout) rootView, tvSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
