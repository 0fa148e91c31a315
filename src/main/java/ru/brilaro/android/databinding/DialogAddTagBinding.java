/*
 * Gives typed access to the views of the dialog_add_tag layout. Both inflate overloads build the
 * view tree and pass it to bind. bind finds each required child by id and throws a
 * NullPointerException naming the first one absent, so a returned binding never holds a null view.
 * bind also works on a tree inflated elsewhere, but that tree's root must be a FrameLayout.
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
import com.briletec.controls.AutoCompleteTextViewEx;

import ru.brilaro.android.R;

public final class DialogAddTagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoCompleteTextViewEx atvTag;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnOk;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextInputLayout ilTag;

  private DialogAddTagBinding(@NonNull FrameLayout rootView,
      @NonNull AutoCompleteTextViewEx atvTag, @NonNull AppCompatTextView btnCancel,
      @NonNull AppCompatTextView btnOk, @NonNull FrameLayout frame,
      @NonNull TextInputLayout ilTag) {
    this.rootView = rootView;
    this.atvTag = atvTag;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.frame = frame;
    this.ilTag = ilTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies layout params. Attaching is left to
    // the addView below and happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_add_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddTagBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step stores its id before the lookup, so breaking out leaves id on the missing view.
    // With atvTag and btnCancel present but btnOk absent, the message ends in a name of the form
    // package:id/btnOk.
    missingId: {
      id = R.id.atvTag;
      AutoCompleteTextViewEx atvTag = ViewBindings.findChildViewById(rootView, id);
      if (atvTag == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      AppCompatTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // frame is the root itself, so it needs no lookup and can't be missing. The cast throws
      // ClassCastException when the root is not a FrameLayout.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.ilTag;
      TextInputLayout ilTag = ViewBindings.findChildViewById(rootView, id);
      if (ilTag == null) {
        break missingId;
      }

      return new DialogAddTagBinding((FrameLayout) rootView, atvTag, btnCancel, btnOk, frame,
          ilTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
