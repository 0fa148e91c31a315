/*
 * Binds the views of the edit_category_dialog layout to typed final fields: a ConstraintLayout
 * root, a title, a text input layout with its edit field, and save and cancel text views. The
 * inflate methods create the view tree and hand the root to bind. bind looks up each child by id
 * in turn and, once all are present, casts the root and builds the binding. If a child is missing,
 * it throws with that child's resource name. The references are set once and never change.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.TextInputEditTextEx;

public final class EditCategoryDialogBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; unlike the other layouts, no public field exposes the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView editCategoryCancelButton;

  /**
   * Typed as the project's own TextInputEditTextEx, so the view under this id must be of that
   * class or bind throws ClassCastException.
   */
  @NonNull
  public final TextInputEditTextEx editCategoryInput;

  @NonNull
  public final TextInputLayout editCategoryInputLayout;

  @NonNull
  public final MaterialTextView editCategorySaveButton;

  @NonNull
  public final MaterialTextView editCategoryTitle;

  private EditCategoryDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView editCategoryCancelButton,
      @NonNull TextInputEditTextEx editCategoryInput,
      @NonNull TextInputLayout editCategoryInputLayout,
      @NonNull MaterialTextView editCategorySaveButton,
      @NonNull MaterialTextView editCategoryTitle) {
    this.rootView = rootView;
    this.editCategoryCancelButton = editCategoryCancelButton;
    this.editCategoryInput = editCategoryInput;
    this.editCategoryInputLayout = editCategoryInputLayout;
    this.editCategorySaveButton = editCategorySaveButton;
    this.editCategoryTitle = editCategoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditCategoryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditCategoryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root while attachToRoot stays false; adding to the
    // parent happens below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.edit_category_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditCategoryDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.edit_category_cancel_button;
      // The search covers the root's children and their subtrees but not the root, and the typed
      // assignment casts the found view.
      MaterialTextView editCategoryCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (editCategoryCancelButton == null) {
        break missingId;
      }

      id = R.id.edit_category_input;
      TextInputEditTextEx editCategoryInput = ViewBindings.findChildViewById(rootView, id);
      if (editCategoryInput == null) {
        break missingId;
      }

      id = R.id.edit_category_input_layout;
      // The input and its layout are each found independently from the root, so bind does not
      // check that the edit field actually sits inside this TextInputLayout.
      TextInputLayout editCategoryInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (editCategoryInputLayout == null) {
        break missingId;
      }

      id = R.id.edit_category_save_button;
      MaterialTextView editCategorySaveButton = ViewBindings.findChildViewById(rootView, id);
      if (editCategorySaveButton == null) {
        break missingId;
      }

      id = R.id.edit_category_title;
      MaterialTextView editCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (editCategoryTitle == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. If the root is not a ConstraintLayout
      // but all children are present, this cast throws ClassCastException; if a child is missing,
      // the missing-id exception is thrown first.
      return new EditCategoryDialogBinding((ConstraintLayout) rootView, editCategoryCancelButton,
          editCategoryInput, editCategoryInputLayout, editCategorySaveButton, editCategoryTitle);
    }
    // getResourceName turns the int id into its full name, for example one ending in
    // id/edit_category_title when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
