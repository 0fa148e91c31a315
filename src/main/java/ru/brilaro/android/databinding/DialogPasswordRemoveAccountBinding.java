/*
 * Holds typed references to the account removal password dialog: a FrameLayout root containing a
 * card with a title, a message, an input layout wrapping a code field, and close and delete text
 * views. The inflate overloads create the tree from the layout and pass its root to bind. bind
 * looks up seven descendants by id and builds the instance only if every one exists. Otherwise it
 * throws with the name of the first missing id. The root doubles as the public frame field, so
 * frame and getRoot return the same view.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.TextInputEditTextEx;
import ru.brilaro.android.controls.TextInputLayoutEx;

public final class DialogPasswordRemoveAccountBinding implements ViewBinding {
  /**
   * Private root returned by getRoot, and the same object as frame.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView btnPasswordRemoveAccountClose;

  @NonNull
  public final AppCompatTextView btnPasswordRemoveAccountDelete;

  @NonNull
  public final CardView cvPasswordRemoveAccountDialog;

  @NonNull
  public final TextInputEditTextEx etPasswordRemoveAccountCode;

  /**
   * Set from the root by a cast in bind rather than found by id.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextInputLayoutEx ilPasswordRemoveAccountCode;

  @NonNull
  public final TextView tvPasswordRemoveAccountMessage;

  @NonNull
  public final TextView tvPasswordRemoveAccountTitle;

  private DialogPasswordRemoveAccountBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView btnPasswordRemoveAccountClose,
      @NonNull AppCompatTextView btnPasswordRemoveAccountDelete,
      @NonNull CardView cvPasswordRemoveAccountDialog,
      @NonNull TextInputEditTextEx etPasswordRemoveAccountCode, @NonNull FrameLayout frame,
      @NonNull TextInputLayoutEx ilPasswordRemoveAccountCode,
      @NonNull TextView tvPasswordRemoveAccountMessage,
      @NonNull TextView tvPasswordRemoveAccountTitle) {
    this.rootView = rootView;
    this.btnPasswordRemoveAccountClose = btnPasswordRemoveAccountClose;
    this.btnPasswordRemoveAccountDelete = btnPasswordRemoveAccountDelete;
    this.cvPasswordRemoveAccountDialog = cvPasswordRemoveAccountDialog;
    this.etPasswordRemoveAccountCode = etPasswordRemoveAccountCode;
    this.frame = frame;
    this.ilPasswordRemoveAccountCode = ilPasswordRemoveAccountCode;
    this.tvPasswordRemoveAccountMessage = tvPasswordRemoveAccountMessage;
    this.tvPasswordRemoveAccountTitle = tvPasswordRemoveAccountTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPasswordRemoveAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPasswordRemoveAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root. bind depends on this,
    // since it casts that view to FrameLayout.
    View root = inflater.inflate(R.layout.dialog_password_remove_account, parent, false);
    // Attaching requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPasswordRemoveAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each lookup sets id before searching, so a break always leaves id on the view that failed.
      // If both the edit text and its input layout were absent, etPasswordRemoveAccountCode is
      // reported because it is checked first.
      id = R.id.btnPasswordRemoveAccountClose;
      AppCompatTextView btnPasswordRemoveAccountClose = ViewBindings.findChildViewById(rootView, id);
      if (btnPasswordRemoveAccountClose == null) {
        break missingId;
      }

      id = R.id.btnPasswordRemoveAccountDelete;
      AppCompatTextView btnPasswordRemoveAccountDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnPasswordRemoveAccountDelete == null) {
        break missingId;
      }

      id = R.id.cvPasswordRemoveAccountDialog;
      CardView cvPasswordRemoveAccountDialog = ViewBindings.findChildViewById(rootView, id);
      if (cvPasswordRemoveAccountDialog == null) {
        break missingId;
      }

      id = R.id.etPasswordRemoveAccountCode;
      // The code field and its enclosing input layout are found separately by their own ids, so
      // each must be present in the tree.
      TextInputEditTextEx etPasswordRemoveAccountCode = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordRemoveAccountCode == null) {
        break missingId;
      }

      // The id search covers only views below the root, so the root is taken by a cast and never
      // checked for null.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.ilPasswordRemoveAccountCode;
      TextInputLayoutEx ilPasswordRemoveAccountCode = ViewBindings.findChildViewById(rootView, id);
      if (ilPasswordRemoveAccountCode == null) {
        break missingId;
      }

      id = R.id.tvPasswordRemoveAccountMessage;
      TextView tvPasswordRemoveAccountMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordRemoveAccountMessage == null) {
        break missingId;
      }

      id = R.id.tvPasswordRemoveAccountTitle;
      TextView tvPasswordRemoveAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordRemoveAccountTitle == null) {
        break missingId;
      }

      // The root is cast a second time here. A root that is not a FrameLayout would already have
      // thrown at the earlier cast.
      return new DialogPasswordRemoveAccountBinding((FrameLayout) rootView,
          btnPasswordRemoveAccountClose, btnPasswordRemoveAccountDelete,
          cvPasswordRemoveAccountDialog, etPasswordRemoveAccountCode, frame,
          ilPasswordRemoveAccountCode, tvPasswordRemoveAccountMessage, tvPasswordRemoveAccountTitle);
    }
    // Resolves the numeric id to its package:type/entry name so the exception shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
