/*
 * Binds the item_notification_new layout, whose root is a ConstraintLayout holding a dot ImageView
 * and three AppCompatTextViews for date, notification text and type. inflate builds the views and
 * hands them to bind. bind resolves ivDot, tvDate, tvNotification and tvType in that order. It
 * stops at the first absent view and reports its ID in a NullPointerException. Unlike the
 * LinearLayout bindings, the root is cast only in the final return.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ItemNotificationNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * IDs in this layout use camelCase, so the field names match the IDs exactly.
   */
  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvNotification;

  @NonNull
  public final AppCompatTextView tvType;

  private ItemNotificationNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDot, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvNotification, @NonNull AppCompatTextView tvType) {
    this.rootView = rootView;
    this.ivDot = ivDot;
    this.tvDate = tvDate;
    this.tvNotification = tvNotification;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notification_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivDot;
      ImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.tvDate;
      // findChildViewById returns its generic type, so a view with this ID that is not an
      // AppCompatTextView fails with a ClassCastException here, not with the missing-ID error.
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvNotification;
      AppCompatTextView tvNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNotification == null) {
        break missingId;
      }

      id = R.id.tvType;
      AppCompatTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root is cast only after all four children resolved, so a root of another type surfaces
      // as a ClassCastException only when every ID is present.
      return new ItemNotificationNewBinding((ConstraintLayout) rootView, ivDot, tvDate,
          tvNotification, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
