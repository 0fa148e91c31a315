/*
 * Binds the views of the change_phone_container layout to one object with typed, non-null fields.
 * Callers reach the cancel and error text views, the new-phone, code and password inputs with
 * their layouts, and two buttons without repeating lookups. Either inflate overload inflates the
 * layout and hands its root to bind. bind looks up the ten child views by id in a fixed order and
 * throws as soon as one is absent. The constructor is private, so bind is the only way to build an
 * instance, and every field is final.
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

public final class ChangePhoneContainerBinding implements ViewBinding {
  /**
   * Holds the same view object that bind received, cast to ConstraintLayout; callers reach it only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView changePhoneCancelButton;

  @NonNull
  public final MaterialTextView changePhoneErrorContainer;

  @NonNull
  public final MaterialButton confirmPhoneCodeButton;

  @NonNull
  public final TextInputEditTextEx confirmPhoneCodeEditText;

  @NonNull
  public final TextInputLayout confirmPhoneCodeInputContainer;

  @NonNull
  public final TextInputEditTextEx confirmPhonePasswordEditText;

  @NonNull
  public final TextInputLayout confirmPhonePasswordInputContainer;

  @NonNull
  public final TextInputLayout newPhoneInputContainer;

  @NonNull
  public final TextInputEditTextEx newPhonedEditText;

  @NonNull
  public final MaterialButton phoneButton;

  /**
   * Stores the references without checking them, because bind calls this only after every lookup
   * has returned non-null.
   */
  private ChangePhoneContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView changePhoneCancelButton,
      @NonNull MaterialTextView changePhoneErrorContainer,
      @NonNull MaterialButton confirmPhoneCodeButton,
      @NonNull TextInputEditTextEx confirmPhoneCodeEditText,
      @NonNull TextInputLayout confirmPhoneCodeInputContainer,
      @NonNull TextInputEditTextEx confirmPhonePasswordEditText,
      @NonNull TextInputLayout confirmPhonePasswordInputContainer,
      @NonNull TextInputLayout newPhoneInputContainer,
      @NonNull TextInputEditTextEx newPhonedEditText, @NonNull MaterialButton phoneButton) {
    this.rootView = rootView;
    this.changePhoneCancelButton = changePhoneCancelButton;
    this.changePhoneErrorContainer = changePhoneErrorContainer;
    this.confirmPhoneCodeButton = confirmPhoneCodeButton;
    this.confirmPhoneCodeEditText = confirmPhoneCodeEditText;
    this.confirmPhoneCodeInputContainer = confirmPhoneCodeInputContainer;
    this.confirmPhonePasswordEditText = confirmPhonePasswordEditText;
    this.confirmPhonePasswordInputContainer = confirmPhonePasswordInputContainer;
    this.newPhoneInputContainer = newPhoneInputContainer;
    this.newPhonedEditText = newPhonedEditText;
    this.phoneButton = phoneButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePhoneContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePhoneContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When LayoutInflater.inflate attaches, it returns
    // the parent instead of the inflated root. Attaching by hand below means bind gets the
    // layout's own root in both cases, while the parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.change_phone_container, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePhoneContainerBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so that after a break it still holds the id of the view that
    // was not found.
    int id;
    // Any break leaves this labeled block and skips the constructor, so control falls through only
    // to the throw below.
    missingId: {
      id = R.id.change_phone_cancel_button;
      // findChildViewById searches the root's descendants, and the result is cast to the local
      // variable's type. A view that has the right id but a different class fails with
      // ClassCastException here, not with a null.
      MaterialTextView changePhoneCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneCancelButton == null) {
        break missingId;
      }

      id = R.id.change_phone_error_container;
      MaterialTextView changePhoneErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneErrorContainer == null) {
        break missingId;
      }

      id = R.id.confirm_phone_code_button;
      MaterialButton confirmPhoneCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmPhoneCodeButton == null) {
        break missingId;
      }

      id = R.id.confirm_phone_code_edit_text;
      TextInputEditTextEx confirmPhoneCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (confirmPhoneCodeEditText == null) {
        break missingId;
      }

      id = R.id.confirm_phone_code_input_container;
      TextInputLayout confirmPhoneCodeInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmPhoneCodeInputContainer == null) {
        break missingId;
      }

      id = R.id.confirm_phone_password_edit_text;
      TextInputEditTextEx confirmPhonePasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (confirmPhonePasswordEditText == null) {
        break missingId;
      }

      id = R.id.confirm_phone_password_input_container;
      TextInputLayout confirmPhonePasswordInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmPhonePasswordInputContainer == null) {
        break missingId;
      }

      id = R.id.new_phone_input_container;
      TextInputLayout newPhoneInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (newPhoneInputContainer == null) {
        break missingId;
      }

      id = R.id.new_phoned_edit_text;
      TextInputEditTextEx newPhonedEditText = ViewBindings.findChildViewById(rootView, id);
      if (newPhonedEditText == null) {
        break missingId;
      }

      id = R.id.phoneButton;
      MaterialButton phoneButton = ViewBindings.findChildViewById(rootView, id);
      if (phoneButton == null) {
        break missingId;
      }

      // All ten lookups succeeded by this point; the cast still throws ClassCastException if the
      // layout's top view is not a ConstraintLayout.
      return new ChangePhoneContainerBinding((ConstraintLayout) rootView, changePhoneCancelButton,
          changePhoneErrorContainer, confirmPhoneCodeButton, confirmPhoneCodeEditText,
          confirmPhoneCodeInputContainer, confirmPhonePasswordEditText,
          confirmPhonePasswordInputContainer, newPhoneInputContainer, newPhonedEditText,
          phoneButton);
    }
    // For example, if confirm_phone_code_edit_text is the first absent view in lookup order, id
    // still holds its value here. getResourceName then gives its package:id/name form, and any
    // later missing views go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is signalled as NullPointerException; a caller that wants to recover
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
