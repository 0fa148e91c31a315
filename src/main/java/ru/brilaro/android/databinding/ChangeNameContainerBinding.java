/*
 * Holds the change-name layout's root and seven required child views, so code can reach the text
 * inputs, their TextInputLayout containers, the two MaterialTextViews and the MaterialButton
 * through fields. The two inflate overloads inflate the layout and pass its root to bind. bind is
 * the only caller of the private constructor, so a constructed binding always has every field
 * filled. Nothing changes after construction.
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

public final class ChangeNameContainerBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton changeNameButton;

  @NonNull
  public final MaterialTextView changeNameCancelButton;

  @NonNull
  public final MaterialTextView changeNameErrorContainer;

  @NonNull
  public final TextInputEditTextEx confirmNamePasswordEditText;

  @NonNull
  public final TextInputLayout confirmNamePasswordInputContainer;

  @NonNull
  public final TextInputEditTextEx newNameEditText;

  @NonNull
  public final TextInputLayout newNameInputContainer;

  private ChangeNameContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton changeNameButton,
      @NonNull MaterialTextView changeNameCancelButton,
      @NonNull MaterialTextView changeNameErrorContainer,
      @NonNull TextInputEditTextEx confirmNamePasswordEditText,
      @NonNull TextInputLayout confirmNamePasswordInputContainer,
      @NonNull TextInputEditTextEx newNameEditText,
      @NonNull TextInputLayout newNameInputContainer) {
    this.rootView = rootView;
    this.changeNameButton = changeNameButton;
    this.changeNameCancelButton = changeNameCancelButton;
    this.changeNameErrorContainer = changeNameErrorContainer;
    this.confirmNamePasswordEditText = confirmNamePasswordEditText;
    this.confirmNamePasswordInputContainer = confirmNamePasswordInputContainer;
    this.newNameEditText = newNameEditText;
    this.newNameInputContainer = newNameInputContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeNameContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is returned detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeNameContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would make it return the parent instead of the new root, so
    // false is passed and the attach happens below. A non-null parent still gives the root layout
    // parameters of the parent's type.
    View root = inflater.inflate(R.layout.change_name_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeNameContainerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // id is declared outside the labeled block so its last value survives the break. If
    // change_name_error_container is absent, the first two lookups succeed and id equals
    // R.id.change_name_error_container after the break, and the remaining four lookups are
    // skipped.
    missingId: {
      id = R.id.change_name_button;
      MaterialButton changeNameButton = ViewBindings.findChildViewById(rootView, id);
      if (changeNameButton == null) {
        break missingId;
      }

      id = R.id.change_name_cancel_button;
      MaterialTextView changeNameCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (changeNameCancelButton == null) {
        break missingId;
      }

      id = R.id.change_name_error_container;
      MaterialTextView changeNameErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (changeNameErrorContainer == null) {
        break missingId;
      }

      id = R.id.confirm_name_password_edit_text;
      TextInputEditTextEx confirmNamePasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (confirmNamePasswordEditText == null) {
        break missingId;
      }

      id = R.id.confirm_name_password_input_container;
      TextInputLayout confirmNamePasswordInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmNamePasswordInputContainer == null) {
        break missingId;
      }

      id = R.id.new_name_edit_text;
      TextInputEditTextEx newNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (newNameEditText == null) {
        break missingId;
      }

      id = R.id.new_name_input_container;
      TextInputLayout newNameInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (newNameInputContainer == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast fails with ClassCastException if
      // the root view is not a ConstraintLayout.
      return new ChangeNameContainerBinding((ConstraintLayout) rootView, changeNameButton,
          changeNameCancelButton, changeNameErrorContainer, confirmNamePasswordEditText,
          confirmNamePasswordInputContainer, newNameEditText, newNameInputContainer);
    }
    // The message carries the resource name rather than the raw int, so a failure names the
    // missing ID directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
