/*
 * Binds the notification types dialog layout, whose FrameLayout root holds a title, bell and push
 * checkboxes, and cancel and OK text views. The inflate overloads produce the tree and pass its
 * root to bind. bind fetches the five children by id and throws on the first that is absent. The
 * root is stored twice, as the private rootView behind getRoot and as the public frame field.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class DialogNotificationTypesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnOk;

  @NonNull
  public final AppCompatCheckBox cbBell;

  @NonNull
  public final AppCompatCheckBox cbPush;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogNotificationTypesBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnOk,
      @NonNull AppCompatCheckBox cbBell, @NonNull AppCompatCheckBox cbPush,
      @NonNull FrameLayout frame, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.cbBell = cbBell;
    this.cbPush = cbPush;
    this.frame = frame;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationTypesBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, and attaching happens separately.
    View root = inflater.inflate(R.layout.dialog_notification_types, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationTypesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in the order below, so a layout lacking both btn_cancel and cb_push reports
      // btn_cancel.
      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      AppCompatTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cb_bell;
      AppCompatCheckBox cbBell = ViewBindings.findChildViewById(rootView, id);
      if (cbBell == null) {
        break missingId;
      }

      id = R.id.cb_push;
      AppCompatCheckBox cbPush = ViewBindings.findChildViewById(rootView, id);
      if (cbPush == null) {
        break missingId;
      }

      // frame is the root itself, taken by a cast instead of a lookup, because the id search
      // covers only views below the root. It therefore cannot be missing, and it is the same
      // object that getRoot returns.
      FrameLayout frame = (FrameLayout) rootView;

      // This check still runs after frame is set, so a missing title fails binding even though the
      // root cast succeeded.
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogNotificationTypesBinding((FrameLayout) rootView, btnCancel, btnOk, cbBell,
          cbPush, frame, tvTitle);
    }
    // getResourceName turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
