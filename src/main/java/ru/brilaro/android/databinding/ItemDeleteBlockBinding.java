/*
 * Wraps the item_delete_block layout: a FrameLayout root, also exposed as vDialog, holding cancel
 * and ok text views. bind finds the two text views by id, cancel first, and throws naming the
 * first one missing. inflate creates the view and delegates to bind.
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

public final class ItemDeleteBlockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnOk;

  @NonNull
  public final FrameLayout vDialog;

  private ItemDeleteBlockBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnOk,
      @NonNull FrameLayout vDialog) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.vDialog = vDialog;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeleteBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeleteBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent provide layout params without attaching the view. addView attaches
    // it only on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_delete_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeleteBlockBinding bind(@NonNull View rootView) {
    // On a missing child, id holds its resource id for the error below.
    int id;
    // A break here skips the return and lands on the error path with id naming the missing view.
    // For example, id holds R.id.btn_ok when only btn_cancel is found.
    missingId: {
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

      // The root view itself is vDialog, so vDialog and getRoot return the same object. A root
      // that is not a FrameLayout throws ClassCastException here.
      FrameLayout vDialog = (FrameLayout) rootView;

      return new ItemDeleteBlockBinding((FrameLayout) rootView, btnCancel, btnOk, vDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
