/*
 * Binds the ten named child views of the view_top_comment layout to typed final fields, so callers
 * reach them without their own lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up every child by id in a fixed order and calls the private constructor
 * only when all are found, so a constructed binding never holds a missing view. The root must be a
 * ConstraintLayout, because bind casts it to that type. A missing child stops construction with a
 * NullPointerException naming the first absent id.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ViewTopCommentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is typed as ConstraintLayout because bind
   * casts the view it is given to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is the descendant of the root found by the id of the same name; bind fills
   * all of them or throws, so none is null after construction.
   */
  @NonNull
  public final AppCompatImageView authorIgnore;

  @NonNull
  public final AppCompatTextView commentDate;

  @NonNull
  public final RecyclerView commentItemList;

  @NonNull
  public final AppCompatTextView commentPluses;

  @NonNull
  public final AppCompatTextView commentText;

  @NonNull
  public final AppCompatImageView commentUserAvatar;

  @NonNull
  public final View commentUserClickZone;

  @NonNull
  public final AppCompatTextView commentUserName;

  @NonNull
  public final AppCompatImageView communityIcon;

  @NonNull
  public final AppCompatImageView teamIcon;

  private ViewTopCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView authorIgnore, @NonNull AppCompatTextView commentDate,
      @NonNull RecyclerView commentItemList, @NonNull AppCompatTextView commentPluses,
      @NonNull AppCompatTextView commentText, @NonNull AppCompatImageView commentUserAvatar,
      @NonNull View commentUserClickZone, @NonNull AppCompatTextView commentUserName,
      @NonNull AppCompatImageView communityIcon, @NonNull AppCompatImageView teamIcon) {
    this.rootView = rootView;
    this.authorIgnore = authorIgnore;
    this.commentDate = commentDate;
    this.commentItemList = commentItemList;
    this.commentPluses = commentPluses;
    this.commentText = commentText;
    this.commentUserAvatar = commentUserAvatar;
    this.commentUserClickZone = commentUserClickZone;
    this.commentUserName = commentUserName;
    this.communityIcon = communityIcon;
    this.teamIcon = teamIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the tree with no parent, so the result is attached nowhere and no parent supplies
   * layout parameters for the layout's root at inflation time.
   */
  @NonNull
  public static ViewTopCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so the inflater uses parent only to create layout
   * parameters, then adds the root itself when asked; attachToParent true therefore needs a
   * non-null parent. In both cases bind runs on the new root, not on parent.
   */
  @NonNull
  public static ViewTopCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_top_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopCommentBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that after a break it still holds the id that came
    // back null; the label lets every failed lookup jump to the single error path below.
    int id;
    missingId: {
      id = R.id.authorIgnore;
      AppCompatImageView authorIgnore = ViewBindings.findChildViewById(rootView, id);
      if (authorIgnore == null) {
        break missingId;
      }

      // Lookups run in declaration order and only the first absent view is reported: if
      // authorIgnore is found but commentDate is not, id is R.id.commentDate at the break and the
      // eight later lookups never run.
      id = R.id.commentDate;
      AppCompatTextView commentDate = ViewBindings.findChildViewById(rootView, id);
      if (commentDate == null) {
        break missingId;
      }

      id = R.id.commentItemList;
      RecyclerView commentItemList = ViewBindings.findChildViewById(rootView, id);
      if (commentItemList == null) {
        break missingId;
      }

      id = R.id.commentPluses;
      AppCompatTextView commentPluses = ViewBindings.findChildViewById(rootView, id);
      if (commentPluses == null) {
        break missingId;
      }

      id = R.id.commentText;
      AppCompatTextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.commentUserAvatar;
      AppCompatImageView commentUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (commentUserAvatar == null) {
        break missingId;
      }

      id = R.id.commentUserClickZone;
      View commentUserClickZone = ViewBindings.findChildViewById(rootView, id);
      if (commentUserClickZone == null) {
        break missingId;
      }

      id = R.id.commentUserName;
      AppCompatTextView commentUserName = ViewBindings.findChildViewById(rootView, id);
      if (commentUserName == null) {
        break missingId;
      }

      id = R.id.communityIcon;
      AppCompatImageView communityIcon = ViewBindings.findChildViewById(rootView, id);
      if (communityIcon == null) {
        break missingId;
      }

      id = R.id.teamIcon;
      AppCompatImageView teamIcon = ViewBindings.findChildViewById(rootView, id);
      if (teamIcon == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; a root that is not a ConstraintLayout fails
      // here with a ClassCastException rather than the missing-id error.
      return new ViewTopCommentBinding((ConstraintLayout) rootView, authorIgnore, commentDate,
          commentItemList, commentPluses, commentText, commentUserAvatar, commentUserClickZone,
          commentUserName, communityIcon, teamIcon);
    }
    // Turns the failing numeric id into its full resource name for the exception message, so the
    // report names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
