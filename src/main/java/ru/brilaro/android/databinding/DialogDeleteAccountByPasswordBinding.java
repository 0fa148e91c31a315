/*
 * Holds typed references to the five views of the dialog_delete_account_by_password layout. Either
 * inflate overload inflates the layout and then calls bind, which is also usable on an already
 * inflated root. bind resolves the children one by one, stops at the first id it cannot find and
 * throws with that id's resource name. Only a fully resolved set reaches the private constructor.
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

public final class DialogDeleteAccountByPasswordBinding implements ViewBinding {
  /**
   * Also the object returned by getRoot; it is the same view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton deleteAccountByPasswordDeleteButton;

  @NonNull
  public final MaterialTextView deleteAccountByPasswordDescription;

  /**
   * The lookup for this id is cast to the app's TextInputEditTextEx, so the element must be of
   * that type or a ClassCastException follows.
   */
  @NonNull
  public final TextInputEditTextEx deleteAccountByPasswordEditText;

  @NonNull
  public final TextInputLayout deleteAccountByPasswordInputContainer;

  @NonNull
  public final MaterialTextView deleteAccountByPasswordTitle;

  /**
   * Called only at the end of bind's labeled block, after each of the five lookups passed its null
   * check.
   */
  private DialogDeleteAccountByPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton deleteAccountByPasswordDeleteButton,
      @NonNull MaterialTextView deleteAccountByPasswordDescription,
      @NonNull TextInputEditTextEx deleteAccountByPasswordEditText,
      @NonNull TextInputLayout deleteAccountByPasswordInputContainer,
      @NonNull MaterialTextView deleteAccountByPasswordTitle) {
    this.rootView = rootView;
    this.deleteAccountByPasswordDeleteButton = deleteAccountByPasswordDeleteButton;
    this.deleteAccountByPasswordDescription = deleteAccountByPasswordDescription;
    this.deleteAccountByPasswordEditText = deleteAccountByPasswordEditText;
    this.deleteAccountByPasswordInputContainer = deleteAccountByPasswordInputContainer;
    this.deleteAccountByPasswordTitle = deleteAccountByPasswordTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteAccountByPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that detaches the result from any parent; the returned root has no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteAccountByPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching, since true would make inflate return the
    // parent and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.dialog_delete_account_by_password, parent, false);
    // A null parent here with attachToParent true fails on addView, so callers that attach must
    // supply the container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteAccountByPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups run in field order; if, say, the description and the title are both absent, only
    // the description's id is reported because it is checked first.
    missingId: {
      id = R.id.deleteAccountByPasswordDeleteButton;
      MaterialButton deleteAccountByPasswordDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountByPasswordDeleteButton == null) {
        break missingId;
      }

      id = R.id.deleteAccountByPasswordDescription;
      MaterialTextView deleteAccountByPasswordDescription = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountByPasswordDescription == null) {
        break missingId;
      }

      id = R.id.deleteAccountByPasswordEditText;
      TextInputEditTextEx deleteAccountByPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountByPasswordEditText == null) {
        break missingId;
      }

      id = R.id.deleteAccountByPasswordInputContainer;
      TextInputLayout deleteAccountByPasswordInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountByPasswordInputContainer == null) {
        break missingId;
      }

      id = R.id.deleteAccountByPasswordTitle;
      MaterialTextView deleteAccountByPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountByPasswordTitle == null) {
        break missingId;
      }

      return new DialogDeleteAccountByPasswordBinding((ConstraintLayout) rootView,
          deleteAccountByPasswordDeleteButton, deleteAccountByPasswordDescription,
          deleteAccountByPasswordEditText, deleteAccountByPasswordInputContainer,
          deleteAccountByPasswordTitle);
    }
    // The id left over from the failed lookup is turned into its full resource name, of the form
    // package:id/name, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
