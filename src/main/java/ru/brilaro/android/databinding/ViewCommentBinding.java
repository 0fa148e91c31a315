/*
 * Holds typed references to the views of the comment layout, so callers can reach each child
 * without their own ID lookups. A binding comes only from bind, either called directly or through
 * inflate, which first inflates the layout into a caller-supplied parent and then binds that
 * parent. The private constructor just stores the views that bind found. The fields are final, so
 * the binding records the view tree as it stood when bind ran. If any required view is absent,
 * bind throws instead of returning a partly filled binding.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;

/**
 * Implements ViewBinding so generic code can get the root through getRoot. The root is typed as
 * plain View rather than a layout class because it is whatever view was passed to bind, which
 * after inflate is the caller's parent.
 */
public final class ViewCommentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView commentActionButton;

  @NonNull
  public final MaterialTextView commentAnswerAction;

  @NonNull
  public final ConstraintLayout commentContainer;

  @NonNull
  public final MaterialTextView commentDate;

  @NonNull
  public final MaterialTextView commentDeleteAction;

  @NonNull
  public final MaterialTextView commentEditAction;

  /**
   * Barrier and Group are ConstraintLayout helpers, but bind looks them up and stores them like
   * any other child, and fails if either is missing.
   */
  @NonNull
  public final Barrier commentFooterBottomBarrier;

  @NonNull
  public final Barrier commentHeaderBarrier;

  /**
   * bind attaches no adapter or layout manager to this list, so callers must supply both before it
   * can show content.
   */
  @NonNull
  public final RecyclerView commentItems;

  @NonNull
  public final ImageView commentRateDown;

  @NonNull
  public final ImageView commentRateUp;

  @NonNull
  public final MaterialTextView commentRating;

  @NonNull
  public final MaterialButton commentShowBranchButton;

  @NonNull
  public final Group commentShowBranchGroup;

  @NonNull
  public final MaterialTextView commentShowBranchText;

  /**
   * Declared as plain View, so any widget class with this ID satisfies the lookup.
   */
  @NonNull
  public final View commentShowBranchView;

  @NonNull
  public final ImageView commentUnknownRating;

  @NonNull
  public final ImageView commentUserApproved;

  @NonNull
  public final ImageView commentUserAvatar;

  @NonNull
  public final ImageView commentUserCommunitySubscriber;

  @NonNull
  public final ImageView commentUserModerator;

  @NonNull
  public final MaterialTextView commentUserName;

  @NonNull
  public final ImageView commentUserBrilaroTeam;

  @NonNull
  public final ImageView commentUserSubscriber;

  /**
   * Only bind calls this constructor. It does no checks of its own and relies on bind having
   * resolved every argument to a non-null view, so the argument order must match the order bind
   * passes them.
   */
  private ViewCommentBinding(@NonNull View rootView, @NonNull ImageView commentActionButton,
      @NonNull MaterialTextView commentAnswerAction, @NonNull ConstraintLayout commentContainer,
      @NonNull MaterialTextView commentDate, @NonNull MaterialTextView commentDeleteAction,
      @NonNull MaterialTextView commentEditAction, @NonNull Barrier commentFooterBottomBarrier,
      @NonNull Barrier commentHeaderBarrier, @NonNull RecyclerView commentItems,
      @NonNull ImageView commentRateDown, @NonNull ImageView commentRateUp,
      @NonNull MaterialTextView commentRating, @NonNull MaterialButton commentShowBranchButton,
      @NonNull Group commentShowBranchGroup, @NonNull MaterialTextView commentShowBranchText,
      @NonNull View commentShowBranchView, @NonNull ImageView commentUnknownRating,
      @NonNull ImageView commentUserApproved, @NonNull ImageView commentUserAvatar,
      @NonNull ImageView commentUserCommunitySubscriber, @NonNull ImageView commentUserModerator,
      @NonNull MaterialTextView commentUserName, @NonNull ImageView commentUserBrilaroTeam,
      @NonNull ImageView commentUserSubscriber) {
    this.rootView = rootView;
    this.commentActionButton = commentActionButton;
    this.commentAnswerAction = commentAnswerAction;
    this.commentContainer = commentContainer;
    this.commentDate = commentDate;
    this.commentDeleteAction = commentDeleteAction;
    this.commentEditAction = commentEditAction;
    this.commentFooterBottomBarrier = commentFooterBottomBarrier;
    this.commentHeaderBarrier = commentHeaderBarrier;
    this.commentItems = commentItems;
    this.commentRateDown = commentRateDown;
    this.commentRateUp = commentRateUp;
    this.commentRating = commentRating;
    this.commentShowBranchButton = commentShowBranchButton;
    this.commentShowBranchGroup = commentShowBranchGroup;
    this.commentShowBranchText = commentShowBranchText;
    this.commentShowBranchView = commentShowBranchView;
    this.commentUnknownRating = commentUnknownRating;
    this.commentUserApproved = commentUserApproved;
    this.commentUserAvatar = commentUserAvatar;
    this.commentUserCommunitySubscriber = commentUserCommunitySubscriber;
    this.commentUserModerator = commentUserModerator;
    this.commentUserName = commentUserName;
    this.commentUserBrilaroTeam = commentUserBrilaroTeam;
    this.commentUserSubscriber = commentUserSubscriber;
  }

  /**
   * After inflate this is the parent given there, not a view that this class inflated.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This variant has no attach choice: the layout is added to parent, and the binding is built
   * over parent itself. If parent already holds another view with one of these IDs, the lookup may
   * return that view instead.
   */
  @NonNull
  public static ViewCommentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check fails with a NullPointerException naming "parent" before inflation
    // starts, since the layout cannot be attached and bound without a container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root and no attach flag adds the inflated views to parent, so the
    // return value is not needed; bind then finds the children through parent.
    inflater.inflate(R.layout.view_comment, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCommentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call to the error code
    // below, with id still holding the ID that was not found. For example, if comment_container is
    // missing, the first two lookups succeed, id is set to comment_container, the null check
    // breaks out, and the message names that resource.
    missingId: {
      id = R.id.comment_action_button;
      // findChildViewById returns null when no view with this ID exists under rootView. Its result
      // is cast to the declared type on assignment, so a view of another class with this ID causes
      // a ClassCastException rather than a missing-view error.
      ImageView commentActionButton = ViewBindings.findChildViewById(rootView, id);
      if (commentActionButton == null) {
        break missingId;
      }

      id = R.id.comment_answer_action;
      MaterialTextView commentAnswerAction = ViewBindings.findChildViewById(rootView, id);
      if (commentAnswerAction == null) {
        break missingId;
      }

      id = R.id.comment_container;
      ConstraintLayout commentContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentContainer == null) {
        break missingId;
      }

      id = R.id.comment_date;
      MaterialTextView commentDate = ViewBindings.findChildViewById(rootView, id);
      if (commentDate == null) {
        break missingId;
      }

      id = R.id.comment_delete_action;
      MaterialTextView commentDeleteAction = ViewBindings.findChildViewById(rootView, id);
      if (commentDeleteAction == null) {
        break missingId;
      }

      id = R.id.comment_edit_action;
      MaterialTextView commentEditAction = ViewBindings.findChildViewById(rootView, id);
      if (commentEditAction == null) {
        break missingId;
      }

      id = R.id.comment_footer_bottom_barrier;
      Barrier commentFooterBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (commentFooterBottomBarrier == null) {
        break missingId;
      }

      id = R.id.comment_header_barrier;
      Barrier commentHeaderBarrier = ViewBindings.findChildViewById(rootView, id);
      if (commentHeaderBarrier == null) {
        break missingId;
      }

      id = R.id.comment_items;
      RecyclerView commentItems = ViewBindings.findChildViewById(rootView, id);
      if (commentItems == null) {
        break missingId;
      }

      id = R.id.comment_rate_down;
      ImageView commentRateDown = ViewBindings.findChildViewById(rootView, id);
      if (commentRateDown == null) {
        break missingId;
      }

      id = R.id.comment_rate_up;
      ImageView commentRateUp = ViewBindings.findChildViewById(rootView, id);
      if (commentRateUp == null) {
        break missingId;
      }

      id = R.id.comment_rating;
      MaterialTextView commentRating = ViewBindings.findChildViewById(rootView, id);
      if (commentRating == null) {
        break missingId;
      }

      id = R.id.comment_show_branch_button;
      MaterialButton commentShowBranchButton = ViewBindings.findChildViewById(rootView, id);
      if (commentShowBranchButton == null) {
        break missingId;
      }

      id = R.id.comment_show_branch_group;
      Group commentShowBranchGroup = ViewBindings.findChildViewById(rootView, id);
      if (commentShowBranchGroup == null) {
        break missingId;
      }

      id = R.id.comment_show_branch_text;
      MaterialTextView commentShowBranchText = ViewBindings.findChildViewById(rootView, id);
      if (commentShowBranchText == null) {
        break missingId;
      }

      id = R.id.comment_show_branch_view;
      View commentShowBranchView = ViewBindings.findChildViewById(rootView, id);
      if (commentShowBranchView == null) {
        break missingId;
      }

      id = R.id.comment_unknown_rating;
      ImageView commentUnknownRating = ViewBindings.findChildViewById(rootView, id);
      if (commentUnknownRating == null) {
        break missingId;
      }

      id = R.id.comment_user_approved;
      ImageView commentUserApproved = ViewBindings.findChildViewById(rootView, id);
      if (commentUserApproved == null) {
        break missingId;
      }

      id = R.id.comment_user_avatar;
      ImageView commentUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (commentUserAvatar == null) {
        break missingId;
      }

      id = R.id.comment_user_community_subscriber;
      ImageView commentUserCommunitySubscriber = ViewBindings.findChildViewById(rootView, id);
      if (commentUserCommunitySubscriber == null) {
        break missingId;
      }

      id = R.id.comment_user_moderator;
      ImageView commentUserModerator = ViewBindings.findChildViewById(rootView, id);
      if (commentUserModerator == null) {
        break missingId;
      }

      id = R.id.comment_user_name;
      MaterialTextView commentUserName = ViewBindings.findChildViewById(rootView, id);
      if (commentUserName == null) {
        break missingId;
      }

      id = R.id.comment_user_brilaro_team;
      ImageView commentUserBrilaroTeam = ViewBindings.findChildViewById(rootView, id);
      if (commentUserBrilaroTeam == null) {
        break missingId;
      }

      id = R.id.comment_user_subscriber;
      ImageView commentUserSubscriber = ViewBindings.findChildViewById(rootView, id);
      if (commentUserSubscriber == null) {
        break missingId;
      }

      // Reached only when all 24 lookups have succeeded, so every constructor argument is
      // non-null.
      return new ViewCommentBinding(rootView, commentActionButton, commentAnswerAction,
          commentContainer, commentDate, commentDeleteAction, commentEditAction,
          commentFooterBottomBarrier, commentHeaderBarrier, commentItems, commentRateDown,
          commentRateUp, commentRating, commentShowBranchButton, commentShowBranchGroup,
          commentShowBranchText, commentShowBranchView, commentUnknownRating, commentUserApproved,
          commentUserAvatar, commentUserCommunitySubscriber, commentUserModerator, commentUserName,
          commentUserBrilaroTeam, commentUserSubscriber);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message. If the
    // ID is not a known resource, this call itself throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as a NullPointerException, so callers that catch other exception
    // types will not intercept this failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
