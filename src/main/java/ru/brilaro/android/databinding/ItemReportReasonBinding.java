/*
 * Binds a FrameLayout row that wraps one MaterialRadioButton, reportReason. inflate creates the
 * row detached, optionally adds it to parent, then calls bind. bind looks up the button among the
 * row's children, returning a binding when it is found and throwing with the ID's name when it is
 * not.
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

import com.google.android.material.radiobutton.MaterialRadioButton;

import ru.brilaro.android.R;

public final class ItemReportReasonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialRadioButton reportReason;

  private ItemReportReasonBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialRadioButton reportReason) {
    this.rootView = rootView;
    this.reportReason = reportReason;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends only layout parameters here; the row is added to it below when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_report_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportReasonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.report_reason;
      // Only views below the root are searched, so a layout whose root is itself the radio button
      // would fail this lookup.
      MaterialRadioButton reportReason = ViewBindings.findChildViewById(rootView, id);
      if (reportReason == null) {
        break missingId;
      }

      // The FrameLayout cast comes after the lookup, so a root of another type throws
      // ClassCastException only once the button has been found.
      return new ItemReportReasonBinding((FrameLayout) rootView, reportReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
