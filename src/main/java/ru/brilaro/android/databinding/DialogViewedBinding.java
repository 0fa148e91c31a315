/*
 * Binds the views of the dialog_viewed layout to typed final fields: a FrameLayout root, a card, a
 * radio group, two radio buttons, and OK and cancel text views. The inflate methods build the view
 * tree from the layout and pass its root to bind. bind looks up each required child by id in a
 * fixed order. It either returns a binding with every field set or throws, naming the first id it
 * could not find. The binding holds only these references, and the constructor sets each of them
 * once.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class DialogViewedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatRadioButton btnHide;

  @NonNull
  public final AppCompatTextView btnOk;

  @NonNull
  public final AppCompatRadioButton btnShow;

  @NonNull
  public final CardView cvDialog;

  /**
   * This is the same FrameLayout object as rootView, because bind assigns both from the one root
   * view.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final RadioGroup rgViewed;

  private DialogViewedBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView btnCancel,
      @NonNull AppCompatRadioButton btnHide, @NonNull AppCompatTextView btnOk,
      @NonNull AppCompatRadioButton btnShow, @NonNull CardView cvDialog,
      @NonNull FrameLayout frame, @NonNull RadioGroup rgViewed) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnHide = btnHide;
    this.btnOk = btnOk;
    this.btnShow = btnShow;
    this.cvDialog = cvDialog;
    this.frame = frame;
    this.rgViewed = rgViewed;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogViewedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root gets no layout params from a parent and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViewedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for the
    // root from the parent without adding it; the add happens below only on request, and then the
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_viewed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViewedBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.btnCancel;
      // findChildViewById searches the root's children and their subtrees but never the root
      // itself. The assignment casts the result, so a view of the wrong class under this id throws
      // ClassCastException instead of breaking out.
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnHide;
      AppCompatRadioButton btnHide = ViewBindings.findChildViewById(rootView, id);
      if (btnHide == null) {
        break missingId;
      }

      id = R.id.btnOk;
      AppCompatTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btnShow;
      AppCompatRadioButton btnShow = ViewBindings.findChildViewById(rootView, id);
      if (btnShow == null) {
        break missingId;
      }

      id = R.id.cvDialog;
      CardView cvDialog = ViewBindings.findChildViewById(rootView, id);
      if (cvDialog == null) {
        break missingId;
      }

      // The root is taken by a cast rather than a lookup because the child search skips the root;
      // a root that is not a FrameLayout throws ClassCastException here.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.rgViewed;
      RadioGroup rgViewed = ViewBindings.findChildViewById(rootView, id);
      if (rgViewed == null) {
        break missingId;
      }

      return new DialogViewedBinding((FrameLayout) rootView, btnCancel, btnHide, btnOk, btnShow,
          cvDialog, frame, rgViewed);
    }
    // getResourceName returns the full package:type/entry name, so a missing cancel button is
    // reported with a name ending in id/btnCancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
