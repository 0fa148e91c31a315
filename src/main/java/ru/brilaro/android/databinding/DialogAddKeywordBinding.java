/*
 * Binds the dialog_add_keyword layout: a FrameLayout root holding a keyword field wrapped in a
 * TextInputLayout, plus cancel and OK text views. inflate builds the tree and gives its root to
 * bind. bind resolves the four children by id and reuses the root as frame. A missing child stops
 * bind with a NullPointerException naming that child's resource.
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

public final class DialogAddKeywordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnOk;

  @NonNull
  public final TextInputEditTextEx etKeyword;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextInputLayout ilKeyword;

  /**
   * bind passes arguments in this exact order; btnCancel and btnOk share a type, so exchanging
   * them would compile yet wire each name to the other view.
   */
  private DialogAddKeywordBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnOk,
      @NonNull TextInputEditTextEx etKeyword, @NonNull FrameLayout frame,
      @NonNull TextInputLayout ilKeyword) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.etKeyword = etKeyword;
    this.frame = frame;
    this.ilKeyword = ilKeyword;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind receives the layout root rather than the parent
    // that an attaching inflate would return.
    View root = inflater.inflate(R.layout.dialog_add_keyword, parent, false);
    // Requires a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddKeywordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btn_cancel, btn_ok, et_keyword, il_keyword; the first null breaks out with id
    // still naming that view.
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

      id = R.id.et_keyword;
      TextInputEditTextEx etKeyword = ViewBindings.findChildViewById(rootView, id);
      if (etKeyword == null) {
        break missingId;
      }

      // Taken directly from the root without a lookup. A root of another type throws
      // ClassCastException here, before il_keyword is checked.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.il_keyword;
      TextInputLayout ilKeyword = ViewBindings.findChildViewById(rootView, id);
      if (ilKeyword == null) {
        break missingId;
      }

      // The root is cast again; this value and frame are the same object.
      return new DialogAddKeywordBinding((FrameLayout) rootView, btnCancel, btnOk, etKeyword, frame,
          ilKeyword);
    }
    // For example, if only il_keyword is absent, the three earlier lookups pass and the message
    // names il_keyword.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
