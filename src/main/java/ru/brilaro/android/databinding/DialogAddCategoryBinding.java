/*
 * Binds the dialog_add_category layout: a FrameLayout root holding a title, a category text field
 * inside a TextInputLayout, and cancel and OK text views. inflate creates the root and hands it to
 * bind. bind finds the five children by id in order and throws NullPointerException naming the
 * first missing one. frame is never looked up; it is the root itself, so frame and getRoot return
 * the same object.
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

import com.google.android.material.textfield.TextInputLayout;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.TextInputEditTextEx;

public final class DialogAddCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnOk;

  @NonNull
  public final TextInputEditTextEx etCategory;

  /**
   * Refers to the same FrameLayout object as rootView, so padding, visibility or children changed
   * through either affect one view.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextInputLayout ilCategory;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogAddCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnOk,
      @NonNull TextInputEditTextEx etCategory, @NonNull FrameLayout frame,
      @NonNull TextInputLayout ilCategory, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.etCategory = etCategory;
    this.frame = frame;
    this.ilCategory = ilCategory;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so the view passed to bind is this layout's FrameLayout and
    // not the parent.
    View root = inflater.inflate(R.layout.dialog_add_category, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddCategoryBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.et_category;
      TextInputEditTextEx etCategory = ViewBindings.findChildViewById(rootView, id);
      if (etCategory == null) {
        break missingId;
      }

      // The root is its own entry, so it needs no lookup and leaves id unchanged. A root that is
      // not a FrameLayout throws ClassCastException here, before il_category and tv_title are
      // checked.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.il_category;
      TextInputLayout ilCategory = ViewBindings.findChildViewById(rootView, id);
      if (ilCategory == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast a second time for the constructor; both casts yield the object held in
      // frame.
      return new DialogAddCategoryBinding((FrameLayout) rootView, btnCancel, btnOk, etCategory,
          frame, ilCategory, tvTitle);
    }
    // For example, a missing et_category is reported by name, because id was set to
    // R.id.et_category just before that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
