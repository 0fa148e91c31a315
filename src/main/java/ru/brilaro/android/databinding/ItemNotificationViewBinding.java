/*
 * Binds the item_notification_view layout: a LinearLayout root exposed also as content, holding a
 * FrameLayout button and an AppCompatTextView. inflate creates the tree and passes it to bind.
 * bind resolves btn_ok, casts the root into content, then resolves tv_text. Any missing child ends
 * in a NullPointerException naming its ID, so a returned binding always has all three fields set.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ItemNotificationViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnOk;

  /**
   * Same LinearLayout as rootView; bind assigns the cast root to this field.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final AppCompatTextView tvText;

  private ItemNotificationViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout btnOk, @NonNull LinearLayout content,
      @NonNull AppCompatTextView tvText) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.content = content;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notification_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_ok;
      // btn_ok is a FrameLayout, not a Button, so callers attach click handling to the container
      // itself.
      FrameLayout btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // Cast after btn_ok is found. A non-LinearLayout root raises a ClassCastException here,
      // before tv_text is checked.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.tv_text;
      AppCompatTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ItemNotificationViewBinding((LinearLayout) rootView, btnOk, content, tvText);
    }
    // id holds whichever of btn_ok or tv_text was missing, since the cast in between does not
    // change it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
