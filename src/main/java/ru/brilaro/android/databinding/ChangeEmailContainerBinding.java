/*
 * Binds the change-email layout, keeping its root ConstraintLayout and seven required child views
 * as final fields. Either inflate overload inflates the layout and delegates to bind, which
 * resolves each child by ID. The private constructor is reached only after all seven children are
 * found. Each inflate call creates a new view tree and a new binding, and a binding keeps
 * referring to the one tree it was built from.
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

public final class ChangeEmailContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is non-null because bind throws instead of constructing when any child is
   * missing.
   */
  @NonNull
  public final MaterialTextView changeEmailCancelButton;

  @NonNull
  public final MaterialTextView changeEmailErrorContainer;

  @NonNull
  public final TextInputEditTextEx confirmEmailPasswordEditText;

  @NonNull
  public final TextInputLayout confirmEmailPasswordInputContainer;

  @NonNull
  public final MaterialButton emailButton;

  @NonNull
  public final TextInputEditTextEx newEmailEditText;

  @NonNull
  public final TextInputLayout newEmailInputContainer;

  private ChangeEmailContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView changeEmailCancelButton,
      @NonNull MaterialTextView changeEmailErrorContainer,
      @NonNull TextInputEditTextEx confirmEmailPasswordEditText,
      @NonNull TextInputLayout confirmEmailPasswordInputContainer,
      @NonNull MaterialButton emailButton, @NonNull TextInputEditTextEx newEmailEditText,
      @NonNull TextInputLayout newEmailInputContainer) {
    this.rootView = rootView;
    this.changeEmailCancelButton = changeEmailCancelButton;
    this.changeEmailErrorContainer = changeEmailErrorContainer;
    this.confirmEmailPasswordEditText = confirmEmailPasswordEditText;
    this.confirmEmailPasswordInputContainer = confirmEmailPasswordInputContainer;
    this.emailButton = emailButton;
    this.newEmailEditText = newEmailEditText;
    this.newEmailInputContainer = newEmailInputContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeEmailContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeEmailContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so LayoutInflater returns the inflated root rather than the parent. The
    // parent still drives layout-parameter creation, and the attach happens by hand in the next
    // step only when requested.
    View root = inflater.inflate(R.layout.change_email_container, parent, false);
    // A null parent with attachToParent true ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeEmailContainerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The lookups run in alphabetical order of the ID names, and that order decides which child is
    // reported when several are absent. With both email_button and new_email_edit_text missing,
    // the error names email_button, because the block exits there before the later lookup runs.
    missingId: {
      id = R.id.change_email_cancel_button;
      MaterialTextView changeEmailCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailCancelButton == null) {
        break missingId;
      }

      id = R.id.change_email_error_container;
      MaterialTextView changeEmailErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailErrorContainer == null) {
        break missingId;
      }

      id = R.id.confirm_email_password_edit_text;
      TextInputEditTextEx confirmEmailPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (confirmEmailPasswordEditText == null) {
        break missingId;
      }

      id = R.id.confirm_email_password_input_container;
      TextInputLayout confirmEmailPasswordInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmEmailPasswordInputContainer == null) {
        break missingId;
      }

      id = R.id.email_button;
      MaterialButton emailButton = ViewBindings.findChildViewById(rootView, id);
      if (emailButton == null) {
        break missingId;
      }

      id = R.id.new_email_edit_text;
      TextInputEditTextEx newEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (newEmailEditText == null) {
        break missingId;
      }

      id = R.id.new_email_input_container;
      TextInputLayout newEmailInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (newEmailInputContainer == null) {
        break missingId;
      }

      return new ChangeEmailContainerBinding((ConstraintLayout) rootView, changeEmailCancelButton,
          changeEmailErrorContainer, confirmEmailPasswordEditText,
          confirmEmailPasswordInputContainer, emailButton, newEmailEditText, newEmailInputContainer);
    }
    // getResourceName turns the int ID into its full package:type/entry name for the message. The
    // exception type is NullPointerException, so callers that catch failures from bind must catch
    // that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
