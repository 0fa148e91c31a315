/*
 * Wraps the inflated restore profile container layout: a ConstraintLayout root with one
 * MaterialButton and two MaterialTextView children. inflate builds the tree from
 * R.layout.restore_profile_container and calls bind. bind requires all three children and throws a
 * NullPointerException with the resource name of the first one it cannot find.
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

public final class RestoreProfileContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton restoreAccountButton;

  @NonNull
  public final MaterialTextView restoreAccountDescription;

  @NonNull
  public final MaterialTextView restoreAccountTitle;

  /**
   * Private, so bind is the only way to obtain an instance, and every field is non-null once the
   * instance is built.
   */
  private RestoreProfileContainerBinding(@NonNull ConstraintLayout rootView,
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
  public static RestoreProfileContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is created detached and without container LayoutParams; the
    // caller is responsible for attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestoreProfileContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.restore_profile_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestoreProfileContainerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.restore_account_button;
      // The button is looked up first, so a layout missing both the button and the title reports
      // the button.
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

      // The root is cast only here; a root of another type fails with ClassCastException rather
      // than with the missing-view exception.
      return new RestoreProfileContainerBinding((ConstraintLayout) rootView, restoreAccountButton,
          restoreAccountDescription, restoreAccountTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
