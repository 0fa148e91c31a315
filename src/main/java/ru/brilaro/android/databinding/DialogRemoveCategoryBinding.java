/*
 * Binds the dialog_remove_category layout, rooted at a FrameLayout, to typed fields for its card,
 * bounded content area, action list, and cancel and OK buttons. The inflate overloads inflate the
 * layout and delegate to bind. bind resolves each required child by ID in a fixed order and either
 * returns one complete instance or throws, naming the first missing ID.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletec.controls.BoundedLinearLayout;

import ru.brilaro.android.R;

public final class DialogRemoveCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BoundedLinearLayout bllContent;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnOk;

  @NonNull
  public final CardView cvDialog;

  /**
   * The same object as rootView; bind takes it by casting the root, so it needs no ID of its own.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final RecyclerView rvActions;

  private DialogRemoveCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull BoundedLinearLayout bllContent, @NonNull AppCompatTextView btnCancel,
      @NonNull AppCompatTextView btnOk, @NonNull CardView cvDialog, @NonNull FrameLayout frame,
      @NonNull RecyclerView rvActions) {
    this.rootView = rootView;
    this.bllContent = bllContent;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.cvDialog = cvDialog;
    this.frame = frame;
    this.rvActions = rvActions;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoveCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoveCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent only for layout params and is attached below on request; a
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_remove_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoveCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // All lookups run from the root rather than from cvDialog or bllContent, so each child may
      // sit at any depth under the root.
      id = R.id.bllContent;
      BoundedLinearLayout bllContent = ViewBindings.findChildViewById(rootView, id);
      if (bllContent == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      AppCompatTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cvDialog;
      CardView cvDialog = ViewBindings.findChildViewById(rootView, id);
      if (cvDialog == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException, after the first four
      // lookups have already passed.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.rvActions;
      RecyclerView rvActions = ViewBindings.findChildViewById(rootView, id);
      if (rvActions == null) {
        break missingId;
      }

      return new DialogRemoveCategoryBinding((FrameLayout) rootView, bllContent, btnCancel, btnOk,
          cvDialog, frame, rvActions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
