/*
 * Binds the dialog_restore_profile layout, rooted at a ConstraintLayout, to typed fields for a
 * title, a description and a restore button. The inflate overloads inflate the layout and pass the
 * root to bind. bind finds the three children by ID and returns a complete instance, or throws
 * naming the first ID it could not find.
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

public final class DialogRestoreProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names are camel case while the IDs they come from are snake case; for example,
   * restore_account_button maps to restoreAccountButton.
   */
  @NonNull
  public final MaterialButton restoreAccountButton;

  @NonNull
  public final MaterialTextView restoreAccountDescription;

  @NonNull
  public final MaterialTextView restoreAccountTitle;

  private DialogRestoreProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton restoreAccountButton,
      @NonNull MaterialTextView restoreAccountDescription,
      @NonNull MaterialTextView restoreAccountTitle) {
    this.rootView = rootView;
    this.restoreAccountButton = restoreAccountButton;
    this.restoreAccountDescription = restoreAccountDescription;
    this.restoreAccountTitle = restoreAccountTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRestoreProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRestoreProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens on the flag below, and a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_restore_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRestoreProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each search lets the error path report which of the three views was
      // absent.
      id = R.id.restore_account_button;
      MaterialButton restoreAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreAccountButton == null) {
        break missingId;
      }

      id = R.id.restore_account_description;
      MaterialTextView restoreAccountDescription = ViewBindings.findChildViewById(rootView, id);
      if (restoreAccountDescription == null) {
        break missingId;
      }

      id = R.id.restore_account_title;
      MaterialTextView restoreAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (restoreAccountTitle == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root that is not a
      // ConstraintLayout gives ClassCastException rather than the missing-view error.
      return new DialogRestoreProfileBinding((ConstraintLayout) rootView, restoreAccountButton,
          restoreAccountDescription, restoreAccountTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
