/*
 * Binds the views of the item_com_story layout to typed fields, so callers can reach each child
 * without doing their own lookups. A caller gets an instance from inflate, which builds the view
 * tree from the layout and hands its root to bind, or calls bind directly on a tree that is
 * already inflated. bind resolves each required child in a fixed order. It then either builds the
 * instance through the private constructor or throws, naming the first child it could not find.
 * Every field is final and set once, so an instance mirrors exactly the tree it was bound to.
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

/**
 * All public fields are final and are only assigned non-null views, so callers need no null
 * checks. Holding a binding keeps every bound view reachable, so keeping it past the life of its
 * tree also keeps that tree alive.
 */
public final class ItemComStoryBinding implements ViewBinding {
  /**
   * The RelativeLayout root that bind received; getRoot returns it. The rlContent field holds this
   * same object.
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
  public final FrameLayout btnStory;

  @NonNull
  public final TextView commentsCount;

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
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivCommunity;

  @NonNull
  public final AppCompatImageView ivDislike;

  @NonNull
  public final AppCompatImageView ivDot;

  @NonNull
  public final AppCompatImageView ivIgnore;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final ImageView ivNote;

  @NonNull
  public final AppCompatImageView ivParentComment;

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

  /**
   * Unlike the other fields, this is not a child of the root but the root view itself, so it is
   * the same reference as rootView.
   */
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlLevel;

  @NonNull
  public final RelativeLayout rlTextHeader;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final Space sName;

  @NonNull
  public final TextView tvAnswered;

  @NonNull
  public final ScaledTextView tvHidedComments;

  @NonNull
  public final TextView tvLikesCount;

  @NonNull
  public final ScaledTextView tvName;

  @NonNull
  public final AppCompatTextView tvOfficial;

  @NonNull
  public final ScaledTextView tvStoryTitle;

  @NonNull
  public final SmartEllipsizedTextView tvTime;

  @NonNull
  public final SmartEllipsizedTextView tvType;

  @NonNull
  public final View vEnd;

  @NonNull
  public final View vLine;

  @NonNull
  public final ContentLoadingProgressBar vProgress;

  @NonNull
  public final View vSelect;

  @NonNull
  public final View vSpace;

  @NonNull
  public final View vUnderline;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null;
   * the constructor stores the references and does no checks of its own.
   */
  private ItemComStoryBinding(@NonNull RelativeLayout rootView, @NonNull View blinkView,
      @NonNull AppCompatImageView btnActions, @NonNull ScaledTextView btnAnswer,
      @NonNull LinearLayout btnShowBranch, @NonNull FrameLayout btnStory,
      @NonNull TextView commentsCount, @NonNull BranchExpandableLinearLayout ellShowBranch,
      @NonNull ConstraintLayout flLike, @NonNull RelativeLayout flOverflowLevel,
      @NonNull LinearLayout flUser, @NonNull Space iconsSpace,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivCommunity,
      @NonNull AppCompatImageView ivDislike, @NonNull AppCompatImageView ivDot,
      @NonNull AppCompatImageView ivIgnore, @NonNull AppCompatImageView ivLike,
      @NonNull ImageView ivNote, @NonNull AppCompatImageView ivParentComment,
      @NonNull AppCompatImageView ivTeam, @NonNull LinearLayout likeSection,
      @NonNull LinearLayout llActions, @NonNull RelativeLayout llHeader,
      @NonNull LinearLayout llNameIcons, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlLevel, @NonNull RelativeLayout rlTextHeader,
      @NonNull RecyclerView rvItems, @NonNull Space sName, @NonNull TextView tvAnswered,
      @NonNull ScaledTextView tvHidedComments, @NonNull TextView tvLikesCount,
      @NonNull ScaledTextView tvName, @NonNull AppCompatTextView tvOfficial,
      @NonNull ScaledTextView tvStoryTitle, @NonNull SmartEllipsizedTextView tvTime,
      @NonNull SmartEllipsizedTextView tvType, @NonNull View vEnd, @NonNull View vLine,
      @NonNull ContentLoadingProgressBar vProgress, @NonNull View vSelect, @NonNull View vSpace,
      @NonNull View vUnderline) {
    this.rootView = rootView;
    this.blinkView = blinkView;
    this.btnActions = btnActions;
    this.btnAnswer = btnAnswer;
    this.btnShowBranch = btnShowBranch;
    this.btnStory = btnStory;
    this.commentsCount = commentsCount;
    this.ellShowBranch = ellShowBranch;
    this.flLike = flLike;
    this.flOverflowLevel = flOverflowLevel;
    this.flUser = flUser;
    this.iconsSpace = iconsSpace;
    this.ivAvatar = ivAvatar;
    this.ivCommunity = ivCommunity;
    this.ivDislike = ivDislike;
    this.ivDot = ivDot;
    this.ivIgnore = ivIgnore;
    this.ivLike = ivLike;
    this.ivNote = ivNote;
    this.ivParentComment = ivParentComment;
    this.ivTeam = ivTeam;
    this.likeSection = likeSection;
    this.llActions = llActions;
    this.llHeader = llHeader;
    this.llNameIcons = llNameIcons;
    this.rlContent = rlContent;
    this.rlLevel = rlLevel;
    this.rlTextHeader = rlTextHeader;
    this.rvItems = rvItems;
    this.sName = sName;
    this.tvAnswered = tvAnswered;
    this.tvHidedComments = tvHidedComments;
    this.tvLikesCount = tvLikesCount;
    this.tvName = tvName;
    this.tvOfficial = tvOfficial;
    this.tvStoryTitle = tvStoryTitle;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.vEnd = vEnd;
    this.vLine = vLine;
    this.vProgress = vProgress;
    this.vSelect = vSelect;
    this.vSpace = vSpace;
    this.vUnderline = vUnderline;
  }

  /**
   * Returns the same view that bind was given, typed as RelativeLayout through the covariant
   * return type instead of plain View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_* attributes get no parent to
   * produce layout params from; use the three-argument overload when those params matter.
   */
  @NonNull
  public static ItemComStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, so the inflater returns the layout root rather than
    // the parent; a given parent only supplies layout params, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.item_com_story, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so if a required child is missing the exception is thrown
    // with the root already added to the parent.
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout that carries every required child id. A root of another type
   * fails with ClassCastException at the rlContent cast, which is reached only after the lookups
   * before it, blinkView through llNameIcons, have all succeeded.
   */
  @NonNull
  public static ItemComStoryBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed check jump straight to the error path with id still
    // holding the resource being looked up; reaching the return inside it means every lookup
    // succeeded.
    missingId: {
      // Each id is assigned before its lookup, never after, because the error path reads id to
      // name the missing view.
      id = R.id.blinkView;
      View blinkView = ViewBindings.findChildViewById(rootView, id);
      if (blinkView == null) {
        break missingId;
      }

      id = R.id.btnActions;
      AppCompatImageView btnActions = ViewBindings.findChildViewById(rootView, id);
      if (btnActions == null) {
        break missingId;
      }

      id = R.id.btnAnswer;
      ScaledTextView btnAnswer = ViewBindings.findChildViewById(rootView, id);
      if (btnAnswer == null) {
        break missingId;
      }

      id = R.id.btnShowBranch;
      LinearLayout btnShowBranch = ViewBindings.findChildViewById(rootView, id);
      if (btnShowBranch == null) {
        break missingId;
      }

      // The resource is btn_story while the field is btnStory, so an error for this view names
      // btn_story, not the field name.
      id = R.id.btn_story;
      FrameLayout btnStory = ViewBindings.findChildViewById(rootView, id);
      if (btnStory == null) {
        break missingId;
      }

      id = R.id.commentsCount;
      TextView commentsCount = ViewBindings.findChildViewById(rootView, id);
      if (commentsCount == null) {
        break missingId;
      }

      id = R.id.ellShowBranch;
      BranchExpandableLinearLayout ellShowBranch = ViewBindings.findChildViewById(rootView, id);
      if (ellShowBranch == null) {
        break missingId;
      }

      id = R.id.flLike;
      ConstraintLayout flLike = ViewBindings.findChildViewById(rootView, id);
      if (flLike == null) {
        break missingId;
      }

      id = R.id.flOverflowLevel;
      RelativeLayout flOverflowLevel = ViewBindings.findChildViewById(rootView, id);
      if (flOverflowLevel == null) {
        break missingId;
      }

      id = R.id.flUser;
      LinearLayout flUser = ViewBindings.findChildViewById(rootView, id);
      if (flUser == null) {
        break missingId;
      }

      id = R.id.iconsSpace;
      Space iconsSpace = ViewBindings.findChildViewById(rootView, id);
      if (iconsSpace == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCommunity;
      AppCompatImageView ivCommunity = ViewBindings.findChildViewById(rootView, id);
      if (ivCommunity == null) {
        break missingId;
      }

      id = R.id.ivDislike;
      AppCompatImageView ivDislike = ViewBindings.findChildViewById(rootView, id);
      if (ivDislike == null) {
        break missingId;
      }

      // Worked case: if blinkView through ivDislike are all found but ivDot is not, the break
      // leaves id equal to R.id.ivDot, and the exception message names that resource.
      id = R.id.ivDot;
      AppCompatImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.ivIgnore;
      AppCompatImageView ivIgnore = ViewBindings.findChildViewById(rootView, id);
      if (ivIgnore == null) {
        break missingId;
      }

      id = R.id.ivLike;
      AppCompatImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivNote;
      ImageView ivNote = ViewBindings.findChildViewById(rootView, id);
      if (ivNote == null) {
        break missingId;
      }

      id = R.id.ivParentComment;
      AppCompatImageView ivParentComment = ViewBindings.findChildViewById(rootView, id);
      if (ivParentComment == null) {
        break missingId;
      }

      id = R.id.ivTeam;
      AppCompatImageView ivTeam = ViewBindings.findChildViewById(rootView, id);
      if (ivTeam == null) {
        break missingId;
      }

      id = R.id.likeSection;
      LinearLayout likeSection = ViewBindings.findChildViewById(rootView, id);
      if (likeSection == null) {
        break missingId;
      }

      id = R.id.llActions;
      LinearLayout llActions = ViewBindings.findChildViewById(rootView, id);
      if (llActions == null) {
        break missingId;
      }

      id = R.id.llHeader;
      RelativeLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.llNameIcons;
      LinearLayout llNameIcons = ViewBindings.findChildViewById(rootView, id);
      if (llNameIcons == null) {
        break missingId;
      }

      // rlContent is the root itself, cast rather than looked up, so it has no null check and can
      // never be reported as missing; the cast throws ClassCastException if the root is some other
      // view type.
      RelativeLayout rlContent = (RelativeLayout) rootView;

      id = R.id.rlLevel;
      RelativeLayout rlLevel = ViewBindings.findChildViewById(rootView, id);
      if (rlLevel == null) {
        break missingId;
      }

      id = R.id.rlTextHeader;
      RelativeLayout rlTextHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlTextHeader == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.sName;
      Space sName = ViewBindings.findChildViewById(rootView, id);
      if (sName == null) {
        break missingId;
      }

      id = R.id.tvAnswered;
      TextView tvAnswered = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswered == null) {
        break missingId;
      }

      id = R.id.tvHidedComments;
      ScaledTextView tvHidedComments = ViewBindings.findChildViewById(rootView, id);
      if (tvHidedComments == null) {
        break missingId;
      }

      id = R.id.tvLikesCount;
      TextView tvLikesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikesCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      ScaledTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOfficial;
      AppCompatTextView tvOfficial = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficial == null) {
        break missingId;
      }

      id = R.id.tvStoryTitle;
      ScaledTextView tvStoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStoryTitle == null) {
        break missingId;
      }

      id = R.id.tvTime;
      SmartEllipsizedTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvType;
      SmartEllipsizedTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.vEnd;
      View vEnd = ViewBindings.findChildViewById(rootView, id);
      if (vEnd == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vProgress;
      ContentLoadingProgressBar vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      id = R.id.vSelect;
      View vSelect = ViewBindings.findChildViewById(rootView, id);
      if (vSelect == null) {
        break missingId;
      }

      id = R.id.vSpace;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      id = R.id.vUnderline;
      View vUnderline = ViewBindings.findChildViewById(rootView, id);
      if (vUnderline == null) {
        break missingId;
      }

      // The same root object is passed both as rootView and, through rlContent, as a second
      // argument. This cast cannot fail, because the identical cast above has already succeeded.
      return new ItemComStoryBinding((RelativeLayout) rootView, blinkView, btnActions, btnAnswer,
          btnShowBranch, btnStory, commentsCount, ellShowBranch, flLike, flOverflowLevel, flUser,
          iconsSpace, ivAvatar, ivCommunity, ivDislike, ivDot, ivIgnore, ivLike, ivNote,
          ivParentComment, ivTeam, likeSection, llActions, llHeader, llNameIcons, rlContent,
          rlLevel, rlTextHeader, rvItems, sName, tvAnswered, tvHidedComments, tvLikesCount, tvName,
          tvOfficial, tvStoryTitle, tvTime, tvType, vEnd, vLine, vProgress, vSelect, vSpace,
          vUnderline);
    }
    // Reached only through a break, so id is the first required view that was not found;
    // getResourceName turns it into its full package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException rather than a null return, so callers never
    // receive a partially bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
