/*
 * Gives typed access to the button, description and title of the dialog_delete_account_info
 * layout. inflate produces the view tree and bind resolves the three children by id, throwing on
 * the first one absent. The holder is only built after all three are found.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;

public final class DialogDeleteAccountInfoBinding implements ViewBinding {
  /**
   * Also exposed through getRoot; bind casts the root to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton deleteAccountInfoButton;

  /**
   * An AppCompatTextView, unlike the MaterialTextView title, so the layout element for this id
   * must match that type.
   */
  @NonNull
  public final AppCompatTextView deleteAccountInfoDescription;

  @NonNull
  public final MaterialTextView deleteAccountInfoTitle;

  /**
   * Only bind constructs instances, after every lookup passed.
   */
  private DialogDeleteAccountInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton deleteAccountInfoButton,
      @NonNull AppCompatTextView deleteAccountInfoDescription,
      @NonNull MaterialTextView deleteAccountInfoTitle) {
    this.rootView = rootView;
    this.deleteAccountInfoButton = deleteAccountInfoButton;
    this.deleteAccountInfoDescription = deleteAccountInfoDescription;
    this.deleteAccountInfoTitle = deleteAccountInfoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the inflated root; attaching, which needs a non-null parent,
    // is done separately below.
    View root = inflater.inflate(R.layout.dialog_delete_account_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteAccountInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Checks run in order: button, description, title; the first null breaks out with its id
    // recorded.
    missingId: {
      id = R.id.deleteAccountInfoButton;
      MaterialButton deleteAccountInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountInfoButton == null) {
        break missingId;
      }

      id = R.id.deleteAccountInfoDescription;
      AppCompatTextView deleteAccountInfoDescription = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountInfoDescription == null) {
        break missingId;
      }

      id = R.id.deleteAccountInfoTitle;
      MaterialTextView deleteAccountInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountInfoTitle == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout top element.
      return new DialogDeleteAccountInfoBinding((ConstraintLayout) rootView,
          deleteAccountInfoButton, deleteAccountInfoDescription, deleteAccountInfoTitle);
    }
    // Builds the message from the failed id's full resource name, for example
    // ru.brilaro.android:id/deleteAccountInfoTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
