/*
 * Holds typed references to the views of the dialog_sms_remove_account layout under a FrameLayout
 * root: a CardView, a TextInputLayout, an edit field of the project's own type, two TextViews and
 * two AppCompatTextViews. inflate creates the layout and passes it to bind. bind resolves each
 * child by ID in a fixed sequence and throws on the first one missing. The frame field is the root
 * itself, so bind takes it by cast rather than by lookup.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.TextInputEditTextEx;

public final class DialogSmsRemoveAccountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView btnSmsRemoveAccountClose;

  @NonNull
  public final AppCompatTextView btnSmsRemoveAccountDelete;

  @NonNull
  public final CardView cvSmsRemoveAccountDialog;

  @NonNull
  public final TextInputEditTextEx etSmsRemoveAccountCode;

  /**
   * The same object as rootView; bind assigns it by cast, not by ID lookup.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextInputLayout ilSmsRemoveAccountCode;

  @NonNull
  public final TextView tvSmsRemoveAccountMessage;

  @NonNull
  public final TextView tvSmsRemoveAccountTitle;

  private DialogSmsRemoveAccountBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView btnSmsRemoveAccountClose,
      @NonNull AppCompatTextView btnSmsRemoveAccountDelete,
      @NonNull CardView cvSmsRemoveAccountDialog,
      @NonNull TextInputEditTextEx etSmsRemoveAccountCode, @NonNull FrameLayout frame,
      @NonNull TextInputLayout ilSmsRemoveAccountCode, @NonNull TextView tvSmsRemoveAccountMessage,
      @NonNull TextView tvSmsRemoveAccountTitle) {
    this.rootView = rootView;
    this.btnSmsRemoveAccountClose = btnSmsRemoveAccountClose;
    this.btnSmsRemoveAccountDelete = btnSmsRemoveAccountDelete;
    this.cvSmsRemoveAccountDialog = cvSmsRemoveAccountDialog;
    this.etSmsRemoveAccountCode = etSmsRemoveAccountCode;
    this.frame = frame;
    this.ilSmsRemoveAccountCode = ilSmsRemoveAccountCode;
    this.tvSmsRemoveAccountMessage = tvSmsRemoveAccountMessage;
    this.tvSmsRemoveAccountTitle = tvSmsRemoveAccountTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSmsRemoveAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not fitted to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSmsRemoveAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters. Attachment stays in the addView call below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_sms_remove_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSmsRemoveAccountBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here first, so after a break this names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.btnSmsRemoveAccountClose;
      AppCompatTextView btnSmsRemoveAccountClose = ViewBindings.findChildViewById(rootView, id);
      if (btnSmsRemoveAccountClose == null) {
        break missingId;
      }

      id = R.id.btnSmsRemoveAccountDelete;
      AppCompatTextView btnSmsRemoveAccountDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnSmsRemoveAccountDelete == null) {
        break missingId;
      }

      id = R.id.cvSmsRemoveAccountDialog;
      CardView cvSmsRemoveAccountDialog = ViewBindings.findChildViewById(rootView, id);
      if (cvSmsRemoveAccountDialog == null) {
        break missingId;
      }

      id = R.id.etSmsRemoveAccountCode;
      // The result is typed as TextInputEditTextEx, so a view of another class under this ID
      // causes a ClassCastException.
      TextInputEditTextEx etSmsRemoveAccountCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsRemoveAccountCode == null) {
        break missingId;
      }

      // The root needs no lookup, and id is left unchanged. If the root is not a FrameLayout, this
      // cast throws ClassCastException.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.ilSmsRemoveAccountCode;
      TextInputLayout ilSmsRemoveAccountCode = ViewBindings.findChildViewById(rootView, id);
      if (ilSmsRemoveAccountCode == null) {
        break missingId;
      }

      id = R.id.tvSmsRemoveAccountMessage;
      TextView tvSmsRemoveAccountMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsRemoveAccountMessage == null) {
        break missingId;
      }

      id = R.id.tvSmsRemoveAccountTitle;
      TextView tvSmsRemoveAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsRemoveAccountTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups have succeeded. rootView is passed twice, once as the
      // root and once as frame.
      return new DialogSmsRemoveAccountBinding((FrameLayout) rootView, btnSmsRemoveAccountClose,
          btnSmsRemoveAccountDelete, cvSmsRemoveAccountDialog, etSmsRemoveAccountCode, frame,
          ilSmsRemoveAccountCode, tvSmsRemoveAccountMessage, tvSmsRemoveAccountTitle);
    }
    // Example: if only tvSmsRemoveAccountMessage is missing, id equals
    // R.id.tvSmsRemoveAccountMessage and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
