/*
 * Gives typed access to the views of the dialog_add_video layout: two text-view buttons, the
 * etLink input with its TextInputLayout, and the FrameLayout root. inflate builds the tree and
 * passes it to bind. bind checks the children in a fixed order and ends in a NullPointerException
 * naming the first id not found. A binding that is returned always has every field set.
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

public final class DialogAddVideoBinding implements ViewBinding {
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

  private DialogAddVideoBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnOk,
      @NonNull TextInputEditTextEx etLink, @NonNull FrameLayout frame,
      @NonNull TextInputLayout ilLink) {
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
  public static DialogAddVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddVideoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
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

      id = R.id.etLink;
      // etLink is looked up as the custom TextInputEditTextEx type. A view with this id but of
      // another type fails the cast with ClassCastException rather than giving null.
      TextInputEditTextEx etLink = ViewBindings.findChildViewById(rootView, id);
      if (etLink == null) {
        break missingId;
      }

      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.ilLink;
      TextInputLayout ilLink = ViewBindings.findChildViewById(rootView, id);
      if (ilLink == null) {
        break missingId;
      }

      return new DialogAddVideoBinding((FrameLayout) rootView, btnCancel, btnOk, etLink, frame,
          ilLink);
    }
    // Reached only by a break, with id left on the failed lookup. For example, id is R.id.etLink
    // when both buttons exist but etLink does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
