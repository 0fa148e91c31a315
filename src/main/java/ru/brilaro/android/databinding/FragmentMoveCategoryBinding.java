/*
 * Gives typed access to the move-to-category layout, R.layout.fragment_move_category: an apply
 * button, a close image, a header with its title, and a RecyclerView under a ConstraintLayout
 * root. inflate builds the tree and passes the root to bind. bind resolves the five children in
 * field order and either returns an immutable holder or throws naming the first child missing.
 * Callers that already hold an inflated tree call bind directly.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;

public final class FragmentMoveCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton moveToCategoryApplyButton;

  @NonNull
  public final ImageView moveToCategoryCloseButton;

  /**
   * A ConstraintLayout child distinct from the root ConstraintLayout. It is found by id, while the
   * root is taken by cast in bind.
   */
  @NonNull
  public final ConstraintLayout moveToCategoryHeader;

  @NonNull
  public final MaterialTextView moveToCategoryHeaderTitle;

  @NonNull
  public final RecyclerView moveToCategoryList;

  /**
   * Private, so bind is the only way to obtain an instance, and every argument reaching it has
   * passed a null check.
   */
  private FragmentMoveCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton moveToCategoryApplyButton,
      @NonNull ImageView moveToCategoryCloseButton,
      @NonNull ConstraintLayout moveToCategoryHeader,
      @NonNull MaterialTextView moveToCategoryHeaderTitle,
      @NonNull RecyclerView moveToCategoryList) {
    this.rootView = rootView;
    this.moveToCategoryApplyButton = moveToCategoryApplyButton;
    this.moveToCategoryCloseButton = moveToCategoryCloseButton;
    this.moveToCategoryHeader = moveToCategoryHeader;
    this.moveToCategoryHeaderTitle = moveToCategoryHeaderTitle;
    this.moveToCategoryList = moveToCategoryList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoveCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoveCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies only layout parameters here; attaching happens separately just
    // below.
    View root = inflater.inflate(R.layout.fragment_move_category, parent, false);
    // Requires a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoveCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // Order matters for the error only. For example, if the close button and the list are both
    // absent, the apply-button lookup succeeds, id stops at R.id.move_to_category_close_button,
    // and the list is never looked up.
    missingId: {
      id = R.id.move_to_category_apply_button;
      MaterialButton moveToCategoryApplyButton = ViewBindings.findChildViewById(rootView, id);
      if (moveToCategoryApplyButton == null) {
        break missingId;
      }

      id = R.id.move_to_category_close_button;
      ImageView moveToCategoryCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (moveToCategoryCloseButton == null) {
        break missingId;
      }

      id = R.id.move_to_category_header;
      ConstraintLayout moveToCategoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (moveToCategoryHeader == null) {
        break missingId;
      }

      // Every lookup starts from rootView, not from moveToCategoryHeader, so the title is resolved
      // the same way as the other children.
      id = R.id.move_to_category_header_title;
      MaterialTextView moveToCategoryHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (moveToCategoryHeaderTitle == null) {
        break missingId;
      }

      id = R.id.move_to_category_list;
      RecyclerView moveToCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (moveToCategoryList == null) {
        break missingId;
      }

      // A root of any class other than ConstraintLayout throws ClassCastException at this cast.
      return new FragmentMoveCategoryBinding((ConstraintLayout) rootView, moveToCategoryApplyButton,
          moveToCategoryCloseButton, moveToCategoryHeader, moveToCategoryHeaderTitle,
          moveToCategoryList);
    }
    // id is the value set just before the failing lookup, which getResourceName turns into the
    // readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
