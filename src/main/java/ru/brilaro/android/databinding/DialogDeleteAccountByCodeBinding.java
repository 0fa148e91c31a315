/*
 * Binds the views of the dialog_delete_account_by_code layout to typed public fields, so callers
 * reach them without repeated lookups. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up six children by id in a fixed order and builds the holder only when
 * every lookup succeeds. The first missing child ends the lookup and is reported by resource name
 * in a NullPointerException, so a layout that drops or renames one of these ids fails at binding
 * time rather than at first use.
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

public final class DialogDeleteAccountByCodeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, handed back by getRoot; bind casts the root to ConstraintLayout, so
   * a layout with a different top element fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton deleteAccountByCodeDeleteButton;

  @NonNull
  public final MaterialTextView deleteAccountByCodeDescription;

  /**
   * Typed as the app's own TextInputEditTextEx, so the layout element with this id must be that
   * class or a subclass for the generic lookup's cast to succeed.
   */
  @NonNull
  public final TextInputEditTextEx deleteAccountByCodeEditText;

  @NonNull
  public final TextInputLayout deleteAccountByCodeInputContainer;

  @NonNull
  public final MaterialTextView deleteAccountByCodeRetryButton;

  @NonNull
  public final MaterialTextView deleteAccountByCodeTitle;

  /**
   * Private and reached only from bind after all six lookups returned non-null views, so no public
   * field of an instance is null.
   */
  private DialogDeleteAccountByCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton deleteAccountByCodeDeleteButton,
      @NonNull MaterialTextView deleteAccountByCodeDescription,
      @NonNull TextInputEditTextEx deleteAccountByCodeEditText,
      @NonNull TextInputLayout deleteAccountByCodeInputContainer,
      @NonNull MaterialTextView deleteAccountByCodeRetryButton,
      @NonNull MaterialTextView deleteAccountByCodeTitle) {
    this.rootView = rootView;
    this.deleteAccountByCodeDeleteButton = deleteAccountByCodeDeleteButton;
    this.deleteAccountByCodeDescription = deleteAccountByCodeDescription;
    this.deleteAccountByCodeEditText = deleteAccountByCodeEditText;
    this.deleteAccountByCodeInputContainer = deleteAccountByCodeInputContainer;
    this.deleteAccountByCodeRetryButton = deleteAccountByCodeRetryButton;
    this.deleteAccountByCodeTitle = deleteAccountByCodeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteAccountByCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and is attached nowhere; the caller
    // must add it to a dialog or window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteAccountByCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root instead of the parent, while the parent, if
    // given, still supplies layout params; attaching is then done by hand so bind always receives
    // the layout's own root.
    View root = inflater.inflate(R.layout.dialog_delete_account_by_code, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteAccountByCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block to the error path with id still holding
    // that view's id; success returns from inside the block.
    missingId: {
      id = R.id.deleteAccountByCodeDeleteButton;
      MaterialButton deleteAccountByCodeDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountByCodeDeleteButton == null) {
        break missingId;
      }

      id = R.id.deleteAccountByCodeDescription;
      MaterialTextView deleteAccountByCodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountByCodeDescription == null) {
        break missingId;
      }

      id = R.id.deleteAccountByCodeEditText;
      TextInputEditTextEx deleteAccountByCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountByCodeEditText == null) {
        break missingId;
      }

      id = R.id.deleteAccountByCodeInputContainer;
      TextInputLayout deleteAccountByCodeInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountByCodeInputContainer == null) {
        break missingId;
      }

      id = R.id.deleteAccountByCodeRetryButton;
      MaterialTextView deleteAccountByCodeRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountByCodeRetryButton == null) {
        break missingId;
      }

      id = R.id.deleteAccountByCodeTitle;
      MaterialTextView deleteAccountByCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountByCodeTitle == null) {
        break missingId;
      }

      return new DialogDeleteAccountByCodeBinding((ConstraintLayout) rootView,
          deleteAccountByCodeDeleteButton, deleteAccountByCodeDescription,
          deleteAccountByCodeEditText, deleteAccountByCodeInputContainer,
          deleteAccountByCodeRetryButton, deleteAccountByCodeTitle);
    }
    // getResourceName gives the full name, for example
    // ru.brilaro.android:id/deleteAccountByCodeTitle when the last lookup was the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
