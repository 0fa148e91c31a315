/*
 * Binds the dialog_add_link layout: a FrameLayout root with a link text field inside a
 * TextInputLayout, plus cancel and OK text views. inflate creates the tree and passes its root to
 * bind. bind resolves the four children by id, takes the root itself as frame, and throws
 * NullPointerException naming the first child it cannot find.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.TextInputEditTextEx;

public final class DialogAddLinkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnOk;

  @NonNull
  public final TextInputEditTextEx etLink;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextInputLayout ilLink;

  /**
   * Called only from bind, after every reference has been checked for null; btnCancel and btnOk
   * share a type, so their order here must match the call.
   */
  private DialogAddLinkBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView btnCancel,
      @NonNull AppCompatTextView btnOk, @NonNull TextInputEditTextEx etLink,
      @NonNull FrameLayout frame, @NonNull TextInputLayout ilLink) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.etLink = etLink;
    this.frame = frame;
    this.ilLink = ilLink;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the view bound below is the dialog's own FrameLayout; parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_add_link, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddLinkBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks: btn_cancel, btn_ok, et_link, il_link; a break keeps id at the view that
    // failed.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      AppCompatTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et_link;
      TextInputEditTextEx etLink = ViewBindings.findChildViewById(rootView, id);
      if (etLink == null) {
        break missingId;
      }

      // The root doubles as frame with no id check. The cast fails with ClassCastException before
      // il_link is looked up if the root is not a FrameLayout.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.il_link;
      TextInputLayout ilLink = ViewBindings.findChildViewById(rootView, id);
      if (ilLink == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; rootView and frame are the same
      // object.
      return new DialogAddLinkBinding((FrameLayout) rootView, btnCancel, btnOk, etLink, frame,
          ilLink);
    }
    // For example, if et_link is absent, id still holds R.id.et_link, and its package:id/name form
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
