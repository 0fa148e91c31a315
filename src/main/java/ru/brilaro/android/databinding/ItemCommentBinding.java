/*
 * Holds typed references to the views of the comment item layout, so callers read fields instead
 * of searching the view tree again. A caller either calls inflate, which builds
 * R.layout.item_comment and passes the new root to bind, or calls bind directly on a root inflated
 * elsewhere. bind resolves each child by id in a fixed order and hands the results to the private
 * constructor, which only stores them. Once built, every public field is final and non-null. The
 * root must be a RelativeLayout, and that same root also serves as rlContent.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.BranchExpandableLinearLayout;
import ru.brilaro.android.controls.ScaledTextView;
import ru.brilaro.android.controls.SmartEllipsizedTextView;
import ru.brilaro.android.decorations.NoScrollTextView;

/**
 * Instances come only from bind, through the private constructor, so a binding never exists with a
 * view left unresolved.
 */
public final class ItemCommentBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot; bind passes this same object again as rlContent, so
   * both names refer to one RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View blinkView;

  @NonNull
  public final AppCompatImageView btnActions;

  @NonNull
  public final ScaledTextView btnAnswer;

  @NonNull
  public final LinearLayout btnShowBranch;

  @NonNull
  public final BranchExpandableLinearLayout ellShowBranch;

  @NonNull
  public final ConstraintLayout flLike;

  @NonNull
  public final RelativeLayout flOverflowLevel;

  @NonNull
  public final LinearLayout flUser;

  @NonNull
  public final Space iconsSpace;

  @NonNull
  public final AppCompatImageView ivApproved;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivCommunity;

  @NonNull
  public final AppCompatImageView ivDislike;

  @NonNull
  public final AppCompatImageView ivDot;

  @NonNull
  public final AppCompatImageView ivExpandParent;

  @NonNull
  public final AppCompatImageView ivIgnore;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final ImageView ivNote;

  @NonNull
  public final AppCompatImageView ivParentComment;

  @NonNull
  public final AppCompatImageView ivSupporter;

  @NonNull
  public final AppCompatImageView ivTeam;

  @NonNull
  public final LinearLayout likeSection;

  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final RelativeLayout llHeader;

  @NonNull
  public final LinearLayout llNameIcons;

  @NonNull
  public final FrameLayout parentGradient;

  /**
   * Not found by id: bind assigns the root view itself here, so changing rlContent's padding,
   * background or children changes the whole item.
   */
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlLevel;

  @NonNull
  public final RelativeLayout rlTextHeader;

  /**
   * A list nested inside the item. bind only locates it, so it shows nothing until the caller sets
   * a LayoutManager and an adapter on it.
   */
  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final RecyclerView rvParentItems;

  @NonNull
  public final Space sName;

  @NonNull
  public final ScaledTextView tvHidedComments;

  @NonNull
  public final TextView tvLikesCount;

  @NonNull
  public final ScaledTextView tvName;

  @NonNull
  public final AppCompatTextView tvOfficial;

  @NonNull
  public final NoScrollTextView tvParent;

  @NonNull
  public final AppCompatTextView tvText;

  @NonNull
  public final SmartEllipsizedTextView tvTime;

  @NonNull
  public final SmartEllipsizedTextView tvType;

  @NonNull
  public final FrameLayout userClickZone;

  @NonNull
  public final View vEnd;

  @NonNull
  public final View vLine;

  @NonNull
  public final ConstraintLayout vParent;

  /**
   * show() and hide() on this bar apply the widget's built-in delays, so a load that finishes
   * quickly may never make it visible.
   */
  @NonNull
  public final ContentLoadingProgressBar vProgress;

  @NonNull
  public final View vSelect;

  @NonNull
  public final View vSpace;

  @NonNull
  public final View vUnderline;

  /**
   * Takes one argument per field, in declaration order, and bind is its only caller. Many
   * parameters share a type, fifteen of them AppCompatImageView, so swapping two arguments would
   * still compile and would wire the wrong view to a field.
   */
  private ItemCommentBinding(@NonNull RelativeLayout rootView, @NonNull View blinkView,
      @NonNull AppCompatImageView btnActions, @NonNull ScaledTextView btnAnswer,
      @NonNull LinearLayout btnShowBranch, @NonNull BranchExpandableLinearLayout ellShowBranch,
      @NonNull ConstraintLayout flLike, @NonNull RelativeLayout flOverflowLevel,
      @NonNull LinearLayout flUser, @NonNull Space iconsSpace,
      @NonNull AppCompatImageView ivApproved, @NonNull AppCompatImageView ivAvatar,
      @NonNull AppCompatImageView ivCommunity, @NonNull AppCompatImageView ivDislike,
      @NonNull AppCompatImageView ivDot, @NonNull AppCompatImageView ivExpandParent,
      @NonNull AppCompatImageView ivIgnore, @NonNull AppCompatImageView ivLike,
      @NonNull ImageView ivNote, @NonNull AppCompatImageView ivParentComment,
      @NonNull AppCompatImageView ivSupporter, @NonNull AppCompatImageView ivTeam,
      @NonNull LinearLayout likeSection, @NonNull LinearLayout llActions,
      @NonNull RelativeLayout llHeader, @NonNull LinearLayout llNameIcons,
      @NonNull FrameLayout parentGradient, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlLevel, @NonNull RelativeLayout rlTextHeader,
      @NonNull RecyclerView rvItems, @NonNull RecyclerView rvParentItems, @NonNull Space sName,
      @NonNull ScaledTextView tvHidedComments, @NonNull TextView tvLikesCount,
      @NonNull ScaledTextView tvName, @NonNull AppCompatTextView tvOfficial,
      @NonNull NoScrollTextView tvParent, @NonNull AppCompatTextView tvText,
      @NonNull SmartEllipsizedTextView tvTime, @NonNull SmartEllipsizedTextView tvType,
      @NonNull FrameLayout userClickZone, @NonNull View vEnd, @NonNull View vLine,
      @NonNull ConstraintLayout vParent, @NonNull ContentLoadingProgressBar vProgress,
      @NonNull View vSelect, @NonNull View vSpace, @NonNull View vUnderline) {
    this.rootView = rootView;
    this.blinkView = blinkView;
    this.btnActions = btnActions;
    this.btnAnswer = btnAnswer;
    this.btnShowBranch = btnShowBranch;
    this.ellShowBranch = ellShowBranch;
    this.flLike = flLike;
    this.flOverflowLevel = flOverflowLevel;
    this.flUser = flUser;
    this.iconsSpace = iconsSpace;
    this.ivApproved = ivApproved;
    this.ivAvatar = ivAvatar;
    this.ivCommunity = ivCommunity;
    this.ivDislike = ivDislike;
    this.ivDot = ivDot;
    this.ivExpandParent = ivExpandParent;
    this.ivIgnore = ivIgnore;
    this.ivLike = ivLike;
    this.ivNote = ivNote;
    this.ivParentComment = ivParentComment;
    this.ivSupporter = ivSupporter;
    this.ivTeam = ivTeam;
    this.likeSection = likeSection;
    this.llActions = llActions;
    this.llHeader = llHeader;
    this.llNameIcons = llNameIcons;
    this.parentGradient = parentGradient;
    this.rlContent = rlContent;
    this.rlLevel = rlLevel;
    this.rlTextHeader = rlTextHeader;
    this.rvItems = rvItems;
    this.rvParentItems = rvParentItems;
    this.sName = sName;
    this.tvHidedComments = tvHidedComments;
    this.tvLikesCount = tvLikesCount;
    this.tvName = tvName;
    this.tvOfficial = tvOfficial;
    this.tvParent = tvParent;
    this.tvText = tvText;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.userClickZone = userClickZone;
    this.vEnd = vEnd;
    this.vLine = vLine;
    this.vParent = vParent;
    this.vProgress = vProgress;
    this.vSelect = vSelect;
    this.vSpace = vSpace;
    this.vUnderline = vUnderline;
  }

  /**
   * Satisfies ViewBinding. The result is the same RelativeLayout that rlContent holds.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and is not attached
   * anywhere; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets LayoutInflater build LayoutParams for the
    // root from the parent's type and the layout's width, height and margins, without adding the
    // view yet.
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly. Inside a RecyclerView adapter this must be false, since RecyclerView attaches item
    // views itself and rejects one that already has a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so the lookups see the same subtree
    // either way.
    return bind(root);
  }

  /**
   * Resolves every child except rlContent by id from rootView's subtree, and fails fast on the
   * first id that is not found. The typed locals rely on the generic return of findChildViewById,
   * so an id that resolves to a view of another class throws ClassCastException at its assignment
   * instead of the missing-view error.
   */
  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one leaves the block with its id set.
    int id;
    // Only the return at the end of this block avoids the throw below, so every lookup must
    // succeed for a binding to exist. When several ids are absent, only the earliest one in this
    // order is reported.
    missingId: {
      id = R.id.blink_view;
      // findChildViewById searches rootView's children and their descendants, not rootView itself,
      // so an id set on the root is never matched by these lookups.
      View blinkView = ViewBindings.findChildViewById(rootView, id);
      if (blinkView == null) {
        break missingId;
      }

      // Example: if blink_view is present but btn_actions is not, id is overwritten with
      // R.id.btn_actions before the lookup, the null check breaks out, and the error names
      // btn_actions rather than blink_view.
      id = R.id.btn_actions;
      AppCompatImageView btnActions = ViewBindings.findChildViewById(rootView, id);
      if (btnActions == null) {
        break missingId;
      }

      id = R.id.btn_answer;
      ScaledTextView btnAnswer = ViewBindings.findChildViewById(rootView, id);
      if (btnAnswer == null) {
        break missingId;
      }

      id = R.id.btn_show_branch;
      LinearLayout btnShowBranch = ViewBindings.findChildViewById(rootView, id);
      if (btnShowBranch == null) {
        break missingId;
      }

      id = R.id.ell_show_branch;
      BranchExpandableLinearLayout ellShowBranch = ViewBindings.findChildViewById(rootView, id);
      if (ellShowBranch == null) {
        break missingId;
      }

      id = R.id.fl_like;
      ConstraintLayout flLike = ViewBindings.findChildViewById(rootView, id);
      if (flLike == null) {
        break missingId;
      }

      id = R.id.fl_overflow_level;
      RelativeLayout flOverflowLevel = ViewBindings.findChildViewById(rootView, id);
      if (flOverflowLevel == null) {
        break missingId;
      }

      id = R.id.fl_user;
      LinearLayout flUser = ViewBindings.findChildViewById(rootView, id);
      if (flUser == null) {
        break missingId;
      }

      id = R.id.icons_space;
      Space iconsSpace = ViewBindings.findChildViewById(rootView, id);
      if (iconsSpace == null) {
        break missingId;
      }

      id = R.id.iv_approved;
      AppCompatImageView ivApproved = ViewBindings.findChildViewById(rootView, id);
      if (ivApproved == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_community;
      AppCompatImageView ivCommunity = ViewBindings.findChildViewById(rootView, id);
      if (ivCommunity == null) {
        break missingId;
      }

      id = R.id.iv_dislike;
      AppCompatImageView ivDislike = ViewBindings.findChildViewById(rootView, id);
      if (ivDislike == null) {
        break missingId;
      }

      id = R.id.iv_dot;
      AppCompatImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.iv_expand_parent;
      AppCompatImageView ivExpandParent = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandParent == null) {
        break missingId;
      }

      id = R.id.iv_ignore;
      AppCompatImageView ivIgnore = ViewBindings.findChildViewById(rootView, id);
      if (ivIgnore == null) {
        break missingId;
      }

      id = R.id.iv_like;
      AppCompatImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_note;
      ImageView ivNote = ViewBindings.findChildViewById(rootView, id);
      if (ivNote == null) {
        break missingId;
      }

      id = R.id.iv_parent_comment;
      AppCompatImageView ivParentComment = ViewBindings.findChildViewById(rootView, id);
      if (ivParentComment == null) {
        break missingId;
      }

      id = R.id.iv_supporter;
      AppCompatImageView ivSupporter = ViewBindings.findChildViewById(rootView, id);
      if (ivSupporter == null) {
        break missingId;
      }

      id = R.id.iv_team;
      AppCompatImageView ivTeam = ViewBindings.findChildViewById(rootView, id);
      if (ivTeam == null) {
        break missingId;
      }

      id = R.id.like_section;
      LinearLayout likeSection = ViewBindings.findChildViewById(rootView, id);
      if (likeSection == null) {
        break missingId;
      }

      id = R.id.ll_actions;
      LinearLayout llActions = ViewBindings.findChildViewById(rootView, id);
      if (llActions == null) {
        break missingId;
      }

      id = R.id.ll_header;
      RelativeLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.ll_name_icons;
      LinearLayout llNameIcons = ViewBindings.findChildViewById(rootView, id);
      if (llNameIcons == null) {
        break missingId;
      }

      id = R.id.parent_gradient;
      FrameLayout parentGradient = ViewBindings.findChildViewById(rootView, id);
      if (parentGradient == null) {
        break missingId;
      }

      // The root gets no lookup and is cast directly; a root that is not a RelativeLayout throws
      // ClassCastException here, after the lookups above have already succeeded.
      RelativeLayout rlContent = (RelativeLayout) rootView;

      id = R.id.rl_level;
      RelativeLayout rlLevel = ViewBindings.findChildViewById(rootView, id);
      if (rlLevel == null) {
        break missingId;
      }

      id = R.id.rl_text_header;
      RelativeLayout rlTextHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlTextHeader == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.rv_parent_items;
      RecyclerView rvParentItems = ViewBindings.findChildViewById(rootView, id);
      if (rvParentItems == null) {
        break missingId;
      }

      id = R.id.s_name;
      Space sName = ViewBindings.findChildViewById(rootView, id);
      if (sName == null) {
        break missingId;
      }

      id = R.id.tv_hided_comments;
      ScaledTextView tvHidedComments = ViewBindings.findChildViewById(rootView, id);
      if (tvHidedComments == null) {
        break missingId;
      }

      id = R.id.tv_likes_count;
      TextView tvLikesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikesCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      ScaledTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_official;
      AppCompatTextView tvOfficial = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficial == null) {
        break missingId;
      }

      id = R.id.tv_parent;
      NoScrollTextView tvParent = ViewBindings.findChildViewById(rootView, id);
      if (tvParent == null) {
        break missingId;
      }

      id = R.id.tv_text;
      AppCompatTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      SmartEllipsizedTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      SmartEllipsizedTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.user_click_zone;
      FrameLayout userClickZone = ViewBindings.findChildViewById(rootView, id);
      if (userClickZone == null) {
        break missingId;
      }

      id = R.id.v_end;
      View vEnd = ViewBindings.findChildViewById(rootView, id);
      if (vEnd == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_parent;
      ConstraintLayout vParent = ViewBindings.findChildViewById(rootView, id);
      if (vParent == null) {
        break missingId;
      }

      id = R.id.v_progress;
      ContentLoadingProgressBar vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      id = R.id.v_select;
      View vSelect = ViewBindings.findChildViewById(rootView, id);
      if (vSelect == null) {
        break missingId;
      }

      id = R.id.v_space;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      id = R.id.v_underline;
      View vUnderline = ViewBindings.findChildViewById(rootView, id);
      if (vUnderline == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly. The first argument and
      // rlContent are the same root object.
      return new ItemCommentBinding((RelativeLayout) rootView, blinkView, btnActions, btnAnswer,
          btnShowBranch, ellShowBranch, flLike, flOverflowLevel, flUser, iconsSpace, ivApproved,
          ivAvatar, ivCommunity, ivDislike, ivDot, ivExpandParent, ivIgnore, ivLike, ivNote,
          ivParentComment, ivSupporter, ivTeam, likeSection, llActions, llHeader, llNameIcons,
          parentGradient, rlContent, rlLevel, rlTextHeader, rvItems, rvParentItems, sName,
          tvHidedComments, tvLikesCount, tvName, tvOfficial, tvParent, tvText, tvTime, tvType,
          userClickZone, vEnd, vLine, vParent, vProgress, vSelect, vSpace, vUnderline);
    }
    // Reached only through a break. getResourceName turns the integer id into its full
    // package:type/entry name; for example, if only the final lookup found nothing, the message
    // ends in id/v_underline.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so inflate and other callers need no throws clause, and it
    // propagates out of inflate unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
