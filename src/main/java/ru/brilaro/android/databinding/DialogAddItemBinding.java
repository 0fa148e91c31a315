/*
 * Binds the dialog_add_item layout: a FrameLayout root with an AutoCompleteTextViewEx entry field
 * in a TextInputLayout, add and cancel text views, a title and a ContentLoadingProgressBar. Either
 * inflate overload builds the view tree and passes its root to bind. bind finds the six children
 * in a fixed order, reuses the root as frame, and stops with a NullPointerException naming the
 * first id it could not find.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.briletec.controls.AutoCompleteTextViewEx;

import ru.brilaro.android.R;

public final class DialogAddItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoCompleteTextViewEx atvAddedItem;

  @NonNull
  public final AppCompatTextView btnAdd;

  @NonNull
  public final AppCompatTextView btnCancel;

  /**
   * Not a separate child: bind assigns the root itself here, so it is the same object as rootView.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextInputLayout ilAddedItem;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * A ContentLoadingProgressBar's show and hide calls apply a minimum delay and a minimum display
   * time instead of toggling visibility at once.
   */
  @NonNull
  public final ContentLoadingProgressBar vProgress;

  /**
   * The parameter order must match the argument order in bind; btnAdd and btnCancel share a type,
   * so swapping them would compile but bind the wrong views.
   */
  private DialogAddItemBinding(@NonNull FrameLayout rootView,
      @NonNull AutoCompleteTextViewEx atvAddedItem, @NonNull AppCompatTextView btnAdd,
      @NonNull AppCompatTextView btnCancel, @NonNull FrameLayout frame,
      @NonNull TextInputLayout ilAddedItem, @NonNull AppCompatTextView tvTitle,
      @NonNull ContentLoadingProgressBar vProgress) {
    this.rootView = rootView;
    this.atvAddedItem = atvAddedItem;
    this.btnAdd = btnAdd;
    this.btnCancel = btnCancel;
    this.frame = frame;
    this.ilAddedItem = ilAddedItem;
    this.tvTitle = tvTitle;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is this layout's root, which bind needs.
    // parent is used only for layout params before the manual addView.
    View root = inflater.inflate(R.layout.dialog_add_item, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddItemBinding bind(@NonNull View rootView) {
    int id;
    // Checks run atv_added_item, btn_add, btn_cancel, il_added_item, tv_title, v_progress; only
    // the first absent one is named.
    missingId: {
      id = R.id.atv_added_item;
      AutoCompleteTextViewEx atvAddedItem = ViewBindings.findChildViewById(rootView, id);
      if (atvAddedItem == null) {
        break missingId;
      }

      id = R.id.btn_add;
      AppCompatTextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // The root cast happens after three lookups, so a missing atv_added_item is reported before
      // a root of the wrong type would be caught.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.il_added_item;
      TextInputLayout ilAddedItem = ViewBindings.findChildViewById(rootView, id);
      if (ilAddedItem == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Checked last, so a missing v_progress is reported only when every earlier view exists.
      id = R.id.v_progress;
      ContentLoadingProgressBar vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      return new DialogAddItemBinding((FrameLayout) rootView, atvAddedItem, btnAdd, btnCancel,
          frame, ilAddedItem, tvTitle, vProgress);
    }
    // getResourceName turns the failing id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
