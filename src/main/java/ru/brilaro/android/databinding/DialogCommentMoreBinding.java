/*
 * Binds the dialog_comment_more layout to a holder with six text-view fields plus its
 * ConstraintLayout root. The inflate overloads create the view tree and pass the root to bind,
 * which must find every entry before the private constructor runs. A single missing entry aborts
 * the whole binding with a NullPointerException naming it, so a half-filled holder is never
 * returned.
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

/**
 * Implements ViewBinding so code that only knows the interface can still call getRoot on this
 * holder.
 */
public final class DialogCommentMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView commentChangeBranch;

  @NonNull
  public final MaterialTextView commentGoTo;

  @NonNull
  public final MaterialTextView commentReport;

  @NonNull
  public final MaterialTextView commentSave;

  @NonNull
  public final MaterialTextView commentShare;

  @NonNull
  public final MaterialTextView communityCopyRef;

  /**
   * Private; bind is the only path that creates an instance, and it does so only after all six
   * lookups succeed.
   */
  private DialogCommentMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView commentChangeBranch, @NonNull MaterialTextView commentGoTo,
      @NonNull MaterialTextView commentReport, @NonNull MaterialTextView commentSave,
      @NonNull MaterialTextView commentShare, @NonNull MaterialTextView communityCopyRef) {
    this.rootView = rootView;
    this.commentChangeBranch = commentChangeBranch;
    this.commentGoTo = commentGoTo;
    this.commentReport = commentReport;
    this.commentSave = commentSave;
    this.commentShare = commentShare;
    this.communityCopyRef = communityCopyRef;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching; see the three-argument overload for how the
   * root is created.
   */
  @NonNull
  public static DialogCommentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false gives the root matching layout params
    // and still returns the root, not the parent.
    View root = inflater.inflate(R.layout.dialog_comment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentMoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.comment_change_branch;
      // The lookups run in the same order as the fields. The first null stops the rest, so views
      // after a missing one are never searched.
      MaterialTextView commentChangeBranch = ViewBindings.findChildViewById(rootView, id);
      if (commentChangeBranch == null) {
        break missingId;
      }

      id = R.id.comment_go_to;
      MaterialTextView commentGoTo = ViewBindings.findChildViewById(rootView, id);
      if (commentGoTo == null) {
        break missingId;
      }

      id = R.id.comment_report;
      MaterialTextView commentReport = ViewBindings.findChildViewById(rootView, id);
      if (commentReport == null) {
        break missingId;
      }

      id = R.id.comment_save;
      MaterialTextView commentSave = ViewBindings.findChildViewById(rootView, id);
      if (commentSave == null) {
        break missingId;
      }

      id = R.id.comment_share;
      MaterialTextView commentShare = ViewBindings.findChildViewById(rootView, id);
      if (commentShare == null) {
        break missingId;
      }

      id = R.id.community_copy_ref;
      MaterialTextView communityCopyRef = ViewBindings.findChildViewById(rootView, id);
      if (communityCopyRef == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new DialogCommentMoreBinding((ConstraintLayout) rootView, commentChangeBranch,
          commentGoTo, commentReport, commentSave, commentShare, communityCopyRef);
    }
    // Example: if the first five entries are found and community_copy_ref is not, id equals
    // R.id.community_copy_ref at the break, and that name appears in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
