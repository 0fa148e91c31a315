/*
 * Holds direct references to every view of the comment header layout, so callers can use them
 * without looking each one up. An instance comes only from bind. Both inflate methods build the
 * view tree first and then pass it to bind. bind checks each required id in a fixed order and
 * stops at the first one it cannot find. Every field is final and set once in the private
 * constructor, so all references belong to the single tree that was passed to bind.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.ScaledTextView;
import ru.brilaro.android.controls.SmartEllipsizedTextView;

/**
 * Implementing ViewBinding lets generic code reach the inflated tree through getRoot alone,
 * without knowing the concrete binding class.
 */
public final class ViewCommentHeaderBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind stores this same object in clUser as well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier brHeader;

  @NonNull
  public final Barrier brTop;

  @NonNull
  public final ImageView btnActions;

  @NonNull
  public final ConstraintLayout clAvatar;

  /**
   * Never looked up by id: bind casts the root view and stores it here, so this is the same
   * instance that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clUser;

  @NonNull
  public final Group gIcons;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCommunity;

  @NonNull
  public final ImageView ivIgnore;

  @NonNull
  public final ImageView ivNote;

  @NonNull
  public final ImageView ivTeam;

  @NonNull
  public final MaterialTextView tvAnswered;

  @NonNull
  public final SmartEllipsizedTextView tvCommentAnswer;

  @NonNull
  public final ScaledTextView tvName;

  @NonNull
  public final MaterialTextView tvOfficial;

  @NonNull
  public final SmartEllipsizedTextView tvTime;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderSize;

  @NonNull
  public final View vInfo;

  /**
   * Kept private so that bind is the only caller, and bind passes a view only after its null check
   * has succeeded.
   */
  private ViewCommentHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier brHeader,
      @NonNull Barrier brTop, @NonNull ImageView btnActions, @NonNull ConstraintLayout clAvatar,
      @NonNull ConstraintLayout clUser, @NonNull Group gIcons, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivCommunity, @NonNull ImageView ivIgnore, @NonNull ImageView ivNote,
      @NonNull ImageView ivTeam, @NonNull MaterialTextView tvAnswered,
      @NonNull SmartEllipsizedTextView tvCommentAnswer, @NonNull ScaledTextView tvName,
      @NonNull MaterialTextView tvOfficial, @NonNull SmartEllipsizedTextView tvTime,
      @NonNull View vHeader, @NonNull View vHeaderSize, @NonNull View vInfo) {
    this.rootView = rootView;
    this.brHeader = brHeader;
    this.brTop = brTop;
    this.btnActions = btnActions;
    this.clAvatar = clAvatar;
    this.clUser = clUser;
    this.gIcons = gIcons;
    this.ivAvatar = ivAvatar;
    this.ivCommunity = ivCommunity;
    this.ivIgnore = ivIgnore;
    this.ivNote = ivNote;
    this.ivTeam = ivTeam;
    this.tvAnswered = tvAnswered;
    this.tvCommentAnswer = tvCommentAnswer;
    this.tvName = tvName;
    this.tvOfficial = tvOfficial;
    this.tvTime = tvTime;
    this.vHeader = vHeader;
    this.vHeaderSize = vHeaderSize;
    this.vInfo = vInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root gets no layout params from its XML layout attributes;
   * whoever adds the root to a container later must supply them.
   */
  @NonNull
  public static ViewCommentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static ViewCommentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build layout params that suit parent,
    // and leaves adding the view to the explicit addView step below.
    View root = inflater.inflate(R.layout.view_comment_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required id that is not found under rootView, and
   * ClassCastException if rootView is not a ConstraintLayout.
   */
  @NonNull
  public static ViewCommentHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step assigns id before searching, so a break leaves id holding the one that failed; for
    // example, if brHeader is found but brTop is not, the block exits with id equal to R.id.brTop
    // and the message names that resource.
    missingId: {
      id = R.id.brHeader;
      Barrier brHeader = ViewBindings.findChildViewById(rootView, id);
      if (brHeader == null) {
        break missingId;
      }

      id = R.id.brTop;
      Barrier brTop = ViewBindings.findChildViewById(rootView, id);
      if (brTop == null) {
        break missingId;
      }

      id = R.id.btnActions;
      ImageView btnActions = ViewBindings.findChildViewById(rootView, id);
      if (btnActions == null) {
        break missingId;
      }

      id = R.id.clAvatar;
      ConstraintLayout clAvatar = ViewBindings.findChildViewById(rootView, id);
      if (clAvatar == null) {
        break missingId;
      }

      // This field skips the search because the root itself is used, so the order of checks above
      // and below does not depend on it.
      ConstraintLayout clUser = (ConstraintLayout) rootView;

      id = R.id.gIcons;
      Group gIcons = ViewBindings.findChildViewById(rootView, id);
      if (gIcons == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCommunity;
      ImageView ivCommunity = ViewBindings.findChildViewById(rootView, id);
      if (ivCommunity == null) {
        break missingId;
      }

      id = R.id.ivIgnore;
      ImageView ivIgnore = ViewBindings.findChildViewById(rootView, id);
      if (ivIgnore == null) {
        break missingId;
      }

      id = R.id.ivNote;
      ImageView ivNote = ViewBindings.findChildViewById(rootView, id);
      if (ivNote == null) {
        break missingId;
      }

      id = R.id.ivTeam;
      ImageView ivTeam = ViewBindings.findChildViewById(rootView, id);
      if (ivTeam == null) {
        break missingId;
      }

      id = R.id.tvAnswered;
      MaterialTextView tvAnswered = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswered == null) {
        break missingId;
      }

      id = R.id.tvCommentAnswer;
      SmartEllipsizedTextView tvCommentAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentAnswer == null) {
        break missingId;
      }

      id = R.id.tvName;
      ScaledTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOfficial;
      MaterialTextView tvOfficial = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficial == null) {
        break missingId;
      }

      id = R.id.tvTime;
      SmartEllipsizedTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vHeader;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.vHeaderSize;
      View vHeaderSize = ViewBindings.findChildViewById(rootView, id);
      if (vHeaderSize == null) {
        break missingId;
      }

      id = R.id.vInfo;
      View vInfo = ViewBindings.findChildViewById(rootView, id);
      if (vInfo == null) {
        break missingId;
      }

      // Reached only when all 18 lookups above found their views, so none of the constructor
      // arguments is null.
      return new ViewCommentHeaderBinding((ConstraintLayout) rootView, brHeader, brTop, btnActions,
          clAvatar, clUser, gIcons, ivAvatar, ivCommunity, ivIgnore, ivNote, ivTeam, tvAnswered,
          tvCommentAnswer, tvName, tvOfficial, tvTime, vHeader, vHeaderSize, vInfo);
    }
    // getResourceName turns the numeric id into its full resource name for the message; it throws
    // Resources.NotFoundException instead if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
