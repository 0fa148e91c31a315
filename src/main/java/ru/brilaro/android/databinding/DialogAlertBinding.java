/*
 * Gives typed access to the views of the dialog_alert layout: confirm and dismiss MaterialButtons,
 * message and title MaterialTextViews, and the ConstraintLayout root. inflate builds the tree and
 * passes it to bind. bind finds the four children by id and throws a NullPointerException naming
 * the first one missing. The layout ids are in snake_case, so the fields carry camelCase forms of
 * them, such as alertDialogConfirm for alert_dialog_confirm.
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
import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;

public final class DialogAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton alertDialogConfirm;

  @NonNull
  public final MaterialButton alertDialogDismiss;

  @NonNull
  public final MaterialTextView alertDialogMessage;

  @NonNull
  public final MaterialTextView alertDialogTitle;

  private DialogAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton alertDialogConfirm, @NonNull MaterialButton alertDialogDismiss,
      @NonNull MaterialTextView alertDialogMessage, @NonNull MaterialTextView alertDialogTitle) {
    this.rootView = rootView;
    this.alertDialogConfirm = alertDialogConfirm;
    this.alertDialogDismiss = alertDialogDismiss;
    this.alertDialogMessage = alertDialogMessage;
    this.alertDialogTitle = alertDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller must place getRoot into a window or container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Lookups follow field-name order. With both title and message missing, the error names
      // alert_dialog_message, the one checked first.
      id = R.id.alert_dialog_confirm;
      MaterialButton alertDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogConfirm == null) {
        break missingId;
      }

      id = R.id.alert_dialog_dismiss;
      MaterialButton alertDialogDismiss = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogDismiss == null) {
        break missingId;
      }

      id = R.id.alert_dialog_message;
      MaterialTextView alertDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogMessage == null) {
        break missingId;
      }

      id = R.id.alert_dialog_title;
      MaterialTextView alertDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogTitle == null) {
        break missingId;
      }

      return new DialogAlertBinding((ConstraintLayout) rootView, alertDialogConfirm,
          alertDialogDismiss, alertDialogMessage, alertDialogTitle);
    }
    // getResourceName yields a package:type/entry string, for example ending in
    // id/alert_dialog_title when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
