/*
 * Holds the tooltip bottom-sheet's root and three required children, each found once by ID.
 * inflate inflates the layout and passes the root to bind, the sole caller of the private
 * constructor, so every instance has all three references set and non-null.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class BottomSheetTooltipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnUnderstand;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvUnderstand;

  private BottomSheetTooltipBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnUnderstand, @NonNull TextView tvInfo,
      @NonNull TextView tvUnderstand) {
    this.rootView = rootView;
    this.btnUnderstand = btnUnderstand;
    this.tvInfo = tvInfo;
    this.tvUnderstand = tvUnderstand;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root rather than the parent. A
    // non-null parent still yields matching layout parameters, and attachment happens in the next
    // step.
    View root = inflater.inflate(R.layout.bottom_sheet_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetTooltipBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // If tv_info is absent, id still holds R.id.tv_info when the break runs, so the message ends
    // with that ID's full resource name in package:id/tv_info form. btn_understand was already
    // found, and tv_understand is never looked up.
    missingId: {
      id = R.id.btn_understand;
      FrameLayout btnUnderstand = ViewBindings.findChildViewById(rootView, id);
      if (btnUnderstand == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_understand;
      TextView tvUnderstand = ViewBindings.findChildViewById(rootView, id);
      if (tvUnderstand == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new BottomSheetTooltipBinding((ConstraintLayout) rootView, btnUnderstand, tvInfo,
          tvUnderstand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
