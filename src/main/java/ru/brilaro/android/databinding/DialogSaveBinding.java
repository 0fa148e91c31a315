/*
 * Binds the dialog_save layout, rooted at a FrameLayout, to typed fields for a card, a bounded
 * content area, a category list, add-category, cancel and OK buttons, and a progress view. The
 * inflate overloads inflate the layout and then call bind. bind resolves seven children by ID in a
 * fixed order and takes frame from the root itself. It throws with the first missing ID instead of
 * returning a partial binding.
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
import com.briletec.controls.ProgressBar;

import ru.brilaro.android.R;

public final class DialogSaveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BoundedLinearLayout bllContent;

  /**
   * btnAddCategory, btnCancel and btnOk are typed as AppCompatTextView, so the views under their
   * IDs must be of that class or a subclass of it.
   */
  @NonNull
  public final AppCompatTextView btnAddCategory;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnOk;

  @NonNull
  public final CardView cvDialog;

  /**
   * The same object as rootView, obtained by casting the root, so it has no ID lookup.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final RecyclerView rvCategories;

  /**
   * vProgress is the ProgressBar from com.briletec.controls; the view under R.id.vProgress
   * must be of that class or the lookup throws ClassCastException.
   */
  @NonNull
  public final ProgressBar vProgress;

  private DialogSaveBinding(@NonNull FrameLayout rootView,
      @NonNull BoundedLinearLayout bllContent, @NonNull AppCompatTextView btnAddCategory,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnOk,
      @NonNull CardView cvDialog, @NonNull FrameLayout frame, @NonNull RecyclerView rvCategories,
      @NonNull ProgressBar vProgress) {
    this.rootView = rootView;
    this.bllContent = bllContent;
    this.btnAddCategory = btnAddCategory;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.cvDialog = cvDialog;
    this.frame = frame;
    this.rvCategories = rvCategories;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent for layout params but not attached here; with
    // attachToParent true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Every lookup starts from the root, so nesting the children deeper, such as inside
      // cvDialog, needs no change here.
      id = R.id.bllContent;
      BoundedLinearLayout bllContent = ViewBindings.findChildViewById(rootView, id);
      if (bllContent == null) {
        break missingId;
      }

      id = R.id.btnAddCategory;
      AppCompatTextView btnAddCategory = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCategory == null) {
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

      // This cast runs after five lookups; a root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.rvCategories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.vProgress;
      ProgressBar vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      return new DialogSaveBinding((FrameLayout) rootView, bllContent, btnAddCategory, btnCancel,
          btnOk, cvDialog, frame, rvCategories, vProgress);
    }
    // id still holds the ID whose lookup returned null, and getResourceName turns it into the name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
