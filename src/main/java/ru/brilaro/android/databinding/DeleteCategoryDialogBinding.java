/*
 * Binds the delete_category_dialog layout to an object holding its ConstraintLayout root and two
 * MaterialTextView children. inflate produces the root and passes it to bind. bind looks up both
 * children by id and throws, naming the first one it cannot find.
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

import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;

public final class DeleteCategoryDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView deleteCategoryButton;

  @NonNull
  public final MaterialTextView moveCategoryButton;

  private DeleteCategoryDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView deleteCategoryButton, @NonNull MaterialTextView moveCategoryButton) {
    this.rootView = rootView;
    this.deleteCategoryButton = deleteCategoryButton;
    this.moveCategoryButton = moveCategoryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteCategoryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteCategoryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always gets the layout's own root. A given parent only
    // shapes the layout params until addView below.
    View root = inflater.inflate(R.layout.delete_category_dialog, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteCategoryDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run deleteCategoryButton first, then moveCategoryButton; if both are absent, only
    // the first id appears in the exception message.
    missingId: {
      id = R.id.deleteCategoryButton;
      MaterialTextView deleteCategoryButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteCategoryButton == null) {
        break missingId;
      }

      id = R.id.moveCategoryButton;
      MaterialTextView moveCategoryButton = ViewBindings.findChildViewById(rootView, id);
      if (moveCategoryButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after both
      // lookups have passed.
      return new DeleteCategoryDialogBinding((ConstraintLayout) rootView, deleteCategoryButton,
          moveCategoryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
