/*
 * Wraps the dialog_delete_account_by_social layout in a typed holder with two text views and three
 * clickable-looking elements. inflate creates the layout and calls bind. bind fetches each child
 * by id in order and throws a NullPointerException naming the first id it cannot find. The fields
 * are final and set once in the private constructor, so a binding reflects the view tree exactly
 * as it was when bind ran.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;

public final class DialogDeleteAccountBySocialBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires the layout's top element to be a ConstraintLayout for its
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView deleteAccountBySocialDescription;

  @NonNull
  public final MaterialTextView deleteAccountBySocialTitle;

  @NonNull
  public final AppCompatImageView deleteAccountGoogleButton;

  @NonNull
  public final AppCompatImageView deleteAccountVKButton;

  /**
   * Typed as FrameLayout rather than AppCompatImageView like the two fields above it, so the
   * layout element with this id must be a FrameLayout or subclass.
   */
  @NonNull
  public final FrameLayout deleteAccountYandexButton;

  /**
   * Reachable only from bind, once all five lookups are non-null.
   */
  private DialogDeleteAccountBySocialBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView deleteAccountBySocialDescription,
      @NonNull MaterialTextView deleteAccountBySocialTitle,
      @NonNull AppCompatImageView deleteAccountGoogleButton,
      @NonNull AppCompatImageView deleteAccountVKButton,
      @NonNull FrameLayout deleteAccountYandexButton) {
    this.rootView = rootView;
    this.deleteAccountBySocialDescription = deleteAccountBySocialDescription;
    this.deleteAccountBySocialTitle = deleteAccountBySocialTitle;
    this.deleteAccountGoogleButton = deleteAccountGoogleButton;
    this.deleteAccountVKButton = deleteAccountVKButton;
    this.deleteAccountYandexButton = deleteAccountYandexButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteAccountBySocialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteAccountBySocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and, when asked, adds the root to the parent afterwards, so the value
    // passed to bind is always the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_delete_account_by_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteAccountBySocialBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A lookup that returns null jumps past the return to the code that throws, with id naming
    // that view.
    missingId: {
      id = R.id.deleteAccountBySocialDescription;
      MaterialTextView deleteAccountBySocialDescription = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountBySocialDescription == null) {
        break missingId;
      }

      id = R.id.deleteAccountBySocialTitle;
      MaterialTextView deleteAccountBySocialTitle = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountBySocialTitle == null) {
        break missingId;
      }

      id = R.id.deleteAccountGoogleButton;
      AppCompatImageView deleteAccountGoogleButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountGoogleButton == null) {
        break missingId;
      }

      id = R.id.deleteAccountVKButton;
      AppCompatImageView deleteAccountVKButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountVKButton == null) {
        break missingId;
      }

      id = R.id.deleteAccountYandexButton;
      FrameLayout deleteAccountYandexButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountYandexButton == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root passed in is not a ConstraintLayout,
      // even when every child was found.
      return new DialogDeleteAccountBySocialBinding((ConstraintLayout) rootView,
          deleteAccountBySocialDescription, deleteAccountBySocialTitle, deleteAccountGoogleButton,
          deleteAccountVKButton, deleteAccountYandexButton);
    }
    // Converts the failing int id to a readable name such as
    // ru.brilaro.android:id/deleteAccountVKButton for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
