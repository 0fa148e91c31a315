/*
 * Binds the change-password layout, keeping its root ConstraintLayout and nine required children,
 * among them three TextInputEditTextEx fields and three TextInputLayout fields. Callers get an
 * instance through inflate, which inflates the layout resource and hands the root to bind, or by
 * calling bind directly on a view inflated elsewhere. bind resolves all nine children by ID before
 * the private constructor runs, so no instance holds a null field. The references are final and
 * fixed for the binding's life.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.TextInputEditTextEx;

public final class ChangePasswordContainerBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout; every other field refers to a view found beneath
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView changePasswordCancelButton;

  @NonNull
  public final MaterialTextView changePasswordErrorContainer;

  @NonNull
  public final TextInputEditTextEx currentPasswordEditText;

  @NonNull
  public final TextInputLayout currentPasswordInputContainer;

  @NonNull
  public final TextInputEditTextEx newPasswordEditText;

  @NonNull
  public final TextInputLayout newPasswordInputContainer;

  @NonNull
  public final MaterialButton passwordButton;

  @NonNull
  public final TextInputEditTextEx repeatPasswordEditText;

  @NonNull
  public final TextInputLayout repeatPasswordInputContainer;

  private ChangePasswordContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView changePasswordCancelButton,
      @NonNull MaterialTextView changePasswordErrorContainer,
      @NonNull TextInputEditTextEx currentPasswordEditText,
      @NonNull TextInputLayout currentPasswordInputContainer,
      @NonNull TextInputEditTextEx newPasswordEditText,
      @NonNull TextInputLayout newPasswordInputContainer, @NonNull MaterialButton passwordButton,
      @NonNull TextInputEditTextEx repeatPasswordEditText,
      @NonNull TextInputLayout repeatPasswordInputContainer) {
    this.rootView = rootView;
    this.changePasswordCancelButton = changePasswordCancelButton;
    this.changePasswordErrorContainer = changePasswordErrorContainer;
    this.currentPasswordEditText = currentPasswordEditText;
    this.currentPasswordInputContainer = currentPasswordInputContainer;
    this.newPasswordEditText = newPasswordEditText;
    this.newPasswordInputContainer = newPasswordInputContainer;
    this.passwordButton = passwordButton;
    this.repeatPasswordEditText = repeatPasswordEditText;
    this.repeatPasswordInputContainer = repeatPasswordInputContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form with no parent and no attachment, so the root is returned detached and
    // without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the new root itself, while true would return the parent
    // rather than the root that bind needs. Attaching is done separately on the next lines.
    View root = inflater.inflate(R.layout.change_password_container, parent, false);
    // Requires a non-null parent; a null one throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so when attachToParent is true and a lookup fails, the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ChangePasswordContainerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The nine lookups run in alphabetical order of ID name, and when several children are missing
    // only the first in that order is reported. For example, with repeat_password_edit_text and
    // password_button both missing, the break happens at password_button with id still set to
    // R.id.password_button, and the repeat-password lookups never run.
    missingId: {
      id = R.id.change_password_cancel_button;
      MaterialTextView changePasswordCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordCancelButton == null) {
        break missingId;
      }

      id = R.id.change_password_error_container;
      MaterialTextView changePasswordErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordErrorContainer == null) {
        break missingId;
      }

      id = R.id.current_password_edit_text;
      TextInputEditTextEx currentPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordEditText == null) {
        break missingId;
      }

      id = R.id.current_password_input_container;
      TextInputLayout currentPasswordInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordInputContainer == null) {
        break missingId;
      }

      id = R.id.new_password_edit_text;
      TextInputEditTextEx newPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordEditText == null) {
        break missingId;
      }

      id = R.id.new_password_input_container;
      TextInputLayout newPasswordInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordInputContainer == null) {
        break missingId;
      }

      id = R.id.password_button;
      MaterialButton passwordButton = ViewBindings.findChildViewById(rootView, id);
      if (passwordButton == null) {
        break missingId;
      }

      id = R.id.repeat_password_edit_text;
      TextInputEditTextEx repeatPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (repeatPasswordEditText == null) {
        break missingId;
      }

      id = R.id.repeat_password_input_container;
      TextInputLayout repeatPasswordInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (repeatPasswordInputContainer == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException when bind receives a root of
      // another type, even if all nine children were found.
      return new ChangePasswordContainerBinding((ConstraintLayout) rootView,
          changePasswordCancelButton, changePasswordErrorContainer, currentPasswordEditText,
          currentPasswordInputContainer, newPasswordEditText, newPasswordInputContainer,
          passwordButton, repeatPasswordEditText, repeatPasswordInputContainer);
    }
    // Converts the ID to its package:type/entry resource name for the message. Callers see a
    // NullPointerException, not a resource or state exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
