/*
 * Wraps the comment sort dialog layout in typed fields for a close button and a radio group
 * holding date and rating options. The inflate methods build the view tree from the layout and
 * pass its root to bind. bind finds each child by id and creates an instance only when all four
 * are present, otherwise it throws. Callers use getRoot as the dialog content and the public
 * fields to read or set the chosen option.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.brilaro.android.R;

public final class DialogMyCommentsSortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSortClose;

  @NonNull
  public final RadioButton rbSortByDate;

  @NonNull
  public final RadioButton rbSortByRating;

  @NonNull
  public final RadioGroup rgMyCommentSort;

  private DialogMyCommentsSortBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSortClose, @NonNull RadioButton rbSortByDate,
      @NonNull RadioButton rbSortByRating, @NonNull RadioGroup rgMyCommentSort) {
    this.rootView = rootView;
    this.btnSortClose = btnSortClose;
    this.rbSortByDate = rbSortByDate;
    this.rbSortByRating = rbSortByRating;
    this.rgMyCommentSort = rgMyCommentSort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMyCommentsSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMyCommentsSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is left to addView below, so bind always gets the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.dialog_my_comments_sort, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyCommentsSortBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the error names the earliest
      // one; a layout missing both radio buttons reports rbSortByDate.
      id = R.id.btnSortClose;
      MaterialButton btnSortClose = ViewBindings.findChildViewById(rootView, id);
      if (btnSortClose == null) {
        break missingId;
      }

      id = R.id.rbSortByDate;
      RadioButton rbSortByDate = ViewBindings.findChildViewById(rootView, id);
      if (rbSortByDate == null) {
        break missingId;
      }

      id = R.id.rbSortByRating;
      RadioButton rbSortByRating = ViewBindings.findChildViewById(rootView, id);
      if (rbSortByRating == null) {
        break missingId;
      }

      id = R.id.rgMyCommentSort;
      RadioGroup rgMyCommentSort = ViewBindings.findChildViewById(rootView, id);
      if (rgMyCommentSort == null) {
        break missingId;
      }

      return new DialogMyCommentsSortBinding((ConstraintLayout) rootView, btnSortClose,
          rbSortByDate, rbSortByRating, rgMyCommentSort);
    }
    // id still holds the value set just before the failed lookup, and getResourceName expands it
    // to the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
