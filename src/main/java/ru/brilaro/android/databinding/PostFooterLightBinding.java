/*
 * Gives typed access to the children of the post_footer_light layout, mirroring
 * PostFooterDarkBinding field for field. The inflate overloads create the view tree and pass its
 * root to bind; callers holding an already inflated root call bind themselves. bind checks the ids
 * one at a time in a fixed order, and the private constructor is reached only when none came back
 * null. On the first missing id it throws a NullPointerException carrying that id's resource name;
 * a root of a class other than ConstraintLayout fails on the cast after every lookup has passed.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.ScaledTextView;

public final class PostFooterLightBinding implements ViewBinding {
  /**
   * Private, reachable only through getRoot; it is the view bind was given, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The type declared on each public field has to match the view class in the layout, because the
   * untyped lookup result is converted on assignment in bind and a mismatch throws
   * ClassCastException there.
   */
  @NonNull
  public final AppCompatImageView btnComments;

  @NonNull
  public final FrameLayout btnDonate;

  @NonNull
  public final FrameLayout btnSave;

  @NonNull
  public final FrameLayout btnShare;

  @NonNull
  public final AppCompatImageView btnViews;

  /**
   * Filled from the id comments_badge; the name mismatch means only the lookup in bind links the
   * two.
   */
  @NonNull
  public final ImageView commentsBadge;

  @NonNull
  public final LinearLayout commentsContainer;

  @NonNull
  public final ConstraintLayout flLike;

  @NonNull
  public final AppCompatImageView ivDislike;

  @NonNull
  public final AppCompatImageView ivDonate;

  @NonNull
  public final AppCompatImageView ivDot;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final AppCompatImageView ivSave;

  @NonNull
  public final ConstraintLayout leftButtonContainer;

  @NonNull
  public final ConstraintLayout likeContainer;

  @NonNull
  public final LinearLayout likeSection;

  @NonNull
  public final ProgressBar progressBarViews;

  @NonNull
  public final ConstraintLayout rightButtonContainer;

  @NonNull
  public final AppCompatTextView tvCommentsCount;

  @NonNull
  public final ScaledTextView tvError;

  @NonNull
  public final TextView tvLikesCount;

  @NonNull
  public final AppCompatTextView tvViewsCount;

  @NonNull
  public final LinearLayout viewsContainer;

  private PostFooterLightBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnComments, @NonNull FrameLayout btnDonate,
      @NonNull FrameLayout btnSave, @NonNull FrameLayout btnShare,
      @NonNull AppCompatImageView btnViews, @NonNull ImageView commentsBadge,
      @NonNull LinearLayout commentsContainer, @NonNull ConstraintLayout flLike,
      @NonNull AppCompatImageView ivDislike, @NonNull AppCompatImageView ivDonate,
      @NonNull AppCompatImageView ivDot, @NonNull AppCompatImageView ivLike,
      @NonNull AppCompatImageView ivSave, @NonNull ConstraintLayout leftButtonContainer,
      @NonNull ConstraintLayout likeContainer, @NonNull LinearLayout likeSection,
      @NonNull ProgressBar progressBarViews, @NonNull ConstraintLayout rightButtonContainer,
      @NonNull AppCompatTextView tvCommentsCount, @NonNull ScaledTextView tvError,
      @NonNull TextView tvLikesCount, @NonNull AppCompatTextView tvViewsCount,
      @NonNull LinearLayout viewsContainer) {
    // Each field gets the reference that was found, so changes made through it apply to the view
    // inside the root.
    this.rootView = rootView;
    this.btnComments = btnComments;
    this.btnDonate = btnDonate;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.btnViews = btnViews;
    this.commentsBadge = commentsBadge;
    this.commentsContainer = commentsContainer;
    this.flLike = flLike;
    this.ivDislike = ivDislike;
    this.ivDonate = ivDonate;
    this.ivDot = ivDot;
    this.ivLike = ivLike;
    this.ivSave = ivSave;
    this.leftButtonContainer = leftButtonContainer;
    this.likeContainer = likeContainer;
    this.likeSection = likeSection;
    this.progressBarViews = progressBarViews;
    this.rightButtonContainer = rightButtonContainer;
    this.tvCommentsCount = tvCommentsCount;
    this.tvError = tvError;
    this.tvLikesCount = tvLikesCount;
    this.tvViewsCount = tvViewsCount;
    this.viewsContainer = viewsContainer;
  }

  /**
   * Always the same root instance, letting code that knows only ViewBinding obtain the view to
   * show.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostFooterLightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflater cannot turn the root's layout_ attributes into layout params,
    // so they are ignored until the root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostFooterLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; this keeps its return value the layout root, not
    // the parent, so bind searches the right tree, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.post_footer_light, parent, false);
    // parent must be non-null when attaching, because addView is called on it without a check;
    // null with true throws before binding starts.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because binding follows attaching, a missing view is reported only after the root has been
    // added to parent.
    return bind(root);
  }

  /**
   * Any root holding all twenty-three ids below can be bound, including one not inflated by the
   * methods above.
   */
  @NonNull
  public static PostFooterLightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The block is left at the first lookup that returns null, in listed order; with both
    // likeSection and viewsContainer absent, the message names likeSection only.
    missingId: {
      // Setting id ahead of every lookup means that at any break it names the view just found
      // missing.
      id = R.id.btnComments;
      AppCompatImageView btnComments = ViewBindings.findChildViewById(rootView, id);
      if (btnComments == null) {
        break missingId;
      }

      id = R.id.btnDonate;
      FrameLayout btnDonate = ViewBindings.findChildViewById(rootView, id);
      if (btnDonate == null) {
        break missingId;
      }

      id = R.id.btnSave;
      FrameLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnShare;
      FrameLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnViews;
      AppCompatImageView btnViews = ViewBindings.findChildViewById(rootView, id);
      if (btnViews == null) {
        break missingId;
      }

      // Underscore spelling here, while the field is commentsBadge.
      id = R.id.comments_badge;
      ImageView commentsBadge = ViewBindings.findChildViewById(rootView, id);
      if (commentsBadge == null) {
        break missingId;
      }

      id = R.id.commentsContainer;
      LinearLayout commentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentsContainer == null) {
        break missingId;
      }

      id = R.id.flLike;
      ConstraintLayout flLike = ViewBindings.findChildViewById(rootView, id);
      if (flLike == null) {
        break missingId;
      }

      id = R.id.ivDislike;
      AppCompatImageView ivDislike = ViewBindings.findChildViewById(rootView, id);
      if (ivDislike == null) {
        break missingId;
      }

      id = R.id.ivDonate;
      AppCompatImageView ivDonate = ViewBindings.findChildViewById(rootView, id);
      if (ivDonate == null) {
        break missingId;
      }

      id = R.id.ivDot;
      AppCompatImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.ivLike;
      AppCompatImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivSave;
      AppCompatImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.leftButtonContainer;
      ConstraintLayout leftButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftButtonContainer == null) {
        break missingId;
      }

      id = R.id.likeContainer;
      ConstraintLayout likeContainer = ViewBindings.findChildViewById(rootView, id);
      if (likeContainer == null) {
        break missingId;
      }

      id = R.id.likeSection;
      LinearLayout likeSection = ViewBindings.findChildViewById(rootView, id);
      if (likeSection == null) {
        break missingId;
      }

      id = R.id.progressBarViews;
      ProgressBar progressBarViews = ViewBindings.findChildViewById(rootView, id);
      if (progressBarViews == null) {
        break missingId;
      }

      id = R.id.rightButtonContainer;
      ConstraintLayout rightButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightButtonContainer == null) {
        break missingId;
      }

      id = R.id.tvCommentsCount;
      AppCompatTextView tvCommentsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentsCount == null) {
        break missingId;
      }

      id = R.id.tvError;
      ScaledTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvLikesCount;
      TextView tvLikesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikesCount == null) {
        break missingId;
      }

      id = R.id.tvViewsCount;
      AppCompatTextView tvViewsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewsCount == null) {
        break missingId;
      }

      id = R.id.viewsContainer;
      LinearLayout viewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewsContainer == null) {
        break missingId;
      }

      // Reached only when no lookup failed; the cast then runs last, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than the exception below.
      return new PostFooterLightBinding((ConstraintLayout) rootView, btnComments, btnDonate,
          btnSave, btnShare, btnViews, commentsBadge, commentsContainer, flLike, ivDislike,
          ivDonate, ivDot, ivLike, ivSave, leftButtonContainer, likeContainer, likeSection,
          progressBarViews, rightButtonContainer, tvCommentsCount, tvError, tvLikesCount,
          tvViewsCount, viewsContainer);
    }
    // id keeps the value assigned before the lookup that failed. Its resource name reads like
    // "ru.brilaro.android:id/tvError".
    String missingId = rootView.getResources().getResourceName(id);
    // The method returns a fully populated binding or throws, so callers never receive one with a
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
