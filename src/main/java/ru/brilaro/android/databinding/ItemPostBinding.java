/*
 * Binds the children of the item_post layout to typed public fields, so callers reach each child
 * view without repeated lookups. A binding comes from inflate, which inflates the layout and hands
 * its root to bind, or from bind called directly on a view that already holds the layout. bind
 * looks up every required child by id in a fixed order, casts the root to LinearLayout, and passes
 * all of them to the private constructor, which stores them in final fields. If any child is
 * missing, bind throws NullPointerException naming the resource of the first missing id, so a
 * returned binding has every field set.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;
import ru.brilaro.android.common.view.TextViewDrawable;
import ru.brilaro.android.controls.CollapsibleCardView;
import ru.brilaro.android.controls.ExpandableLinearLayout;
import ru.brilaro.android.controls.FloatingLayout;
import ru.brilaro.android.controls.PostActionsView;
import ru.brilaro.android.controls.ScaledTextView;

public final class ItemPostBinding implements ViewBinding {
  /**
   * Same object as llPost: bind casts the root once and passes that one reference for both
   * constructor parameters, so getRoot() and llPost return the same view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set once by the constructor. Because bind checks every lookup
   * for null before calling the constructor, no field is null on a binding it returns.
   */
  @NonNull
  public final PostActionsView actionsView;

  @NonNull
  public final TextViewDrawable advertCompanyLabel;

  @NonNull
  public final FrameLayout avatarContainer;

  /**
   * Barrier is a ConstraintLayout helper whose position comes from the views it references. bind
   * still requires it like any visible child, so a layout without this id fails to bind.
   */
  @NonNull
  public final Barrier brTopContent;

  @NonNull
  public final Barrier brUserName;

  @NonNull
  public final AppCompatImageView btnActions;

  @NonNull
  public final CollapsibleCardView btnExpand;

  @NonNull
  public final FrameLayout btnUserSubscribe;

  @NonNull
  public final ConstraintLayout clAdvertInfo;

  @NonNull
  public final ConstraintLayout clExpand;

  @NonNull
  public final ConstraintLayout clHeader;

  /**
   * Plain View fields carry no behaviour beyond View here. bind only requires that some view with
   * the id exists and accepts any View subclass for it.
   */
  @NonNull
  public final View communityClickZone;

  @NonNull
  public final LinearLayout containerPinned;

  @NonNull
  public final FloatingLayout flExpand;

  @NonNull
  public final LinearLayout flFooter;

  @NonNull
  public final LinearLayout flUser;

  @NonNull
  public final ConstraintLayout infoTopContainer;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivCommunityAvatar;

  @NonNull
  public final ImageView ivCommunitySubscribe;

  @NonNull
  public final AppCompatImageView ivCustomAdvertIndicator;

  @NonNull
  public final ImageView ivNote;

  @NonNull
  public final ImageView ivPostHiddenInProfile;

  @NonNull
  public final AppCompatImageView ivTopAvatar;

  @NonNull
  public final ImageView ivTopNote;

  @NonNull
  public final ImageView ivUserSubscribe;

  @NonNull
  public final ExpandableLinearLayout llData;

  /**
   * Not looked up by id: it holds the root view itself. There is no id to check for it, so it can
   * never be the view reported missing.
   */
  @NonNull
  public final LinearLayout llPost;

  @NonNull
  public final ProgressBar progressBarSubscribe;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final Space spaceUserInfo;

  @NonNull
  public final ScaledTextView tvCommunity;

  @NonNull
  public final ScaledTextView tvCommunitySubscribe;

  @NonNull
  public final ScaledTextView tvCommunityTimeAgo;

  @NonNull
  public final AppCompatTextView tvCompany;

  @NonNull
  public final ScaledTextView tvCustomAdvert;

  @NonNull
  public final ScaledTextView tvExpand;

  @NonNull
  public final AppCompatTextView tvNsfw;

  @NonNull
  public final ScaledTextView tvPhotos;

  @NonNull
  public final ScaledTextView tvReadTime;

  @NonNull
  public final ScaledTextView tvTimeAgo;

  @NonNull
  public final ScaledTextView tvTitle;

  @NonNull
  public final ScaledTextView tvTopDescr;

  @NonNull
  public final ScaledTextView tvTopName;

  @NonNull
  public final ScaledTextView tvUserName;

  @NonNull
  public final ScaledTextView tvVideos;

  @NonNull
  public final ScaledTextView tvVotes;

  @NonNull
  public final View userClickZone;

  @NonNull
  public final View vCommunityInfoSize;

  /**
   * Private, so bind is the only way to build a binding. The parameters follow the alphabetical
   * order of the field names. Many parameters share a type, so swapping two arguments of the same
   * type would still compile and quietly wire the wrong view to a field.
   */
  private ItemPostBinding(@NonNull LinearLayout rootView, @NonNull PostActionsView actionsView,
      @NonNull TextViewDrawable advertCompanyLabel, @NonNull FrameLayout avatarContainer,
      @NonNull Barrier brTopContent, @NonNull Barrier brUserName,
      @NonNull AppCompatImageView btnActions, @NonNull CollapsibleCardView btnExpand,
      @NonNull FrameLayout btnUserSubscribe, @NonNull ConstraintLayout clAdvertInfo,
      @NonNull ConstraintLayout clExpand, @NonNull ConstraintLayout clHeader,
      @NonNull View communityClickZone, @NonNull LinearLayout containerPinned,
      @NonNull FloatingLayout flExpand, @NonNull LinearLayout flFooter,
      @NonNull LinearLayout flUser, @NonNull ConstraintLayout infoTopContainer,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivCommunityAvatar,
      @NonNull ImageView ivCommunitySubscribe, @NonNull AppCompatImageView ivCustomAdvertIndicator,
      @NonNull ImageView ivNote, @NonNull ImageView ivPostHiddenInProfile,
      @NonNull AppCompatImageView ivTopAvatar, @NonNull ImageView ivTopNote,
      @NonNull ImageView ivUserSubscribe, @NonNull ExpandableLinearLayout llData,
      @NonNull LinearLayout llPost, @NonNull ProgressBar progressBarSubscribe,
      @NonNull RecyclerView rvItems, @NonNull RecyclerView rvTags, @NonNull Space spaceUserInfo,
      @NonNull ScaledTextView tvCommunity, @NonNull ScaledTextView tvCommunitySubscribe,
      @NonNull ScaledTextView tvCommunityTimeAgo, @NonNull AppCompatTextView tvCompany,
      @NonNull ScaledTextView tvCustomAdvert, @NonNull ScaledTextView tvExpand,
      @NonNull AppCompatTextView tvNsfw, @NonNull ScaledTextView tvPhotos,
      @NonNull ScaledTextView tvReadTime, @NonNull ScaledTextView tvTimeAgo,
      @NonNull ScaledTextView tvTitle, @NonNull ScaledTextView tvTopDescr,
      @NonNull ScaledTextView tvTopName, @NonNull ScaledTextView tvUserName,
      @NonNull ScaledTextView tvVideos, @NonNull ScaledTextView tvVotes,
      @NonNull View userClickZone, @NonNull View vCommunityInfoSize) {
    // Plain assignments with no checks of their own. The non-null guarantee comes entirely from
    // bind, which finishes every lookup before calling here.
    this.rootView = rootView;
    this.actionsView = actionsView;
    this.advertCompanyLabel = advertCompanyLabel;
    this.avatarContainer = avatarContainer;
    this.brTopContent = brTopContent;
    this.brUserName = brUserName;
    this.btnActions = btnActions;
    this.btnExpand = btnExpand;
    this.btnUserSubscribe = btnUserSubscribe;
    this.clAdvertInfo = clAdvertInfo;
    this.clExpand = clExpand;
    this.clHeader = clHeader;
    this.communityClickZone = communityClickZone;
    this.containerPinned = containerPinned;
    this.flExpand = flExpand;
    this.flFooter = flFooter;
    this.flUser = flUser;
    this.infoTopContainer = infoTopContainer;
    this.ivAvatar = ivAvatar;
    this.ivCommunityAvatar = ivCommunityAvatar;
    this.ivCommunitySubscribe = ivCommunitySubscribe;
    this.ivCustomAdvertIndicator = ivCustomAdvertIndicator;
    this.ivNote = ivNote;
    this.ivPostHiddenInProfile = ivPostHiddenInProfile;
    this.ivTopAvatar = ivTopAvatar;
    this.ivTopNote = ivTopNote;
    this.ivUserSubscribe = ivUserSubscribe;
    this.llData = llData;
    // Receives the same root reference that rootView got above, so the two fields alias one view.
    this.llPost = llPost;
    this.progressBarSubscribe = progressBarSubscribe;
    this.rvItems = rvItems;
    this.rvTags = rvTags;
    this.spaceUserInfo = spaceUserInfo;
    this.tvCommunity = tvCommunity;
    this.tvCommunitySubscribe = tvCommunitySubscribe;
    this.tvCommunityTimeAgo = tvCommunityTimeAgo;
    this.tvCompany = tvCompany;
    this.tvCustomAdvert = tvCustomAdvert;
    this.tvExpand = tvExpand;
    this.tvNsfw = tvNsfw;
    this.tvPhotos = tvPhotos;
    this.tvReadTime = tvReadTime;
    this.tvTimeAgo = tvTimeAgo;
    this.tvTitle = tvTitle;
    this.tvTopDescr = tvTopDescr;
    this.tvTopName = tvTopName;
    this.tvUserName = tvUserName;
    this.tvVideos = tvVideos;
    this.tvVotes = tvVotes;
    this.userClickZone = userClickZone;
    this.vCommunityInfoSize = vCommunityInfoSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view passed to bind. When the binding came from inflate, this is the top
    // LinearLayout of item_post, not the parent it may have been added to.
    return rootView;
  }

  @NonNull
  public static ItemPostBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build LayoutParams from. The root's
    // own layout_ attributes are then not applied until some parent later gives it params.
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent requires a non-null parent, because the root is added with
   * parent.addView.
   */
  @NonNull
  public static ItemPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is wanted. The parent still supplies LayoutParams for the
    // root, and this call returns the inflated root rather than the parent. That is what the
    // inflater would return if it attached the view itself, and bind needs the layout root to find
    // the children.
    View root = inflater.inflate(R.layout.item_post, parent, false);
    if (attachToParent) {
      // Attaching happens before bind runs. If a child is missing, the exception comes after the
      // root is already in the parent.
      parent.addView(root);
    }
    // Hands the freshly inflated root to bind, so both inflate forms share bind's lookups and its
    // failure behaviour.
    return bind(root);
  }

  /**
   * Works on any view whose hierarchy holds the item_post children, not only on one produced by
   * inflate. The root must be a LinearLayout, or the cast for llPost throws ClassCastException.
   */
  @NonNull
  public static ItemPostBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the alphabetical order of the field names, and id is set before each so
      // that a break leaves it holding the id that failed. With several views missing, only the
      // first in this order is reported.
      id = R.id.actions_view;
      // findChildViewById returns a generic type, so this assignment casts the result to
      // PostActionsView. A view of another class under this id throws ClassCastException here
      // instead of being reported as missing.
      PostActionsView actionsView = ViewBindings.findChildViewById(rootView, id);
      if (actionsView == null) {
        break missingId;
      }

      id = R.id.advert_company_label;
      TextViewDrawable advertCompanyLabel = ViewBindings.findChildViewById(rootView, id);
      if (advertCompanyLabel == null) {
        break missingId;
      }

      id = R.id.avatar_container;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.br_top_content;
      // Same null check as a visible view. A layout that drops the barrier fails binding even
      // though the barrier draws nothing.
      Barrier brTopContent = ViewBindings.findChildViewById(rootView, id);
      if (brTopContent == null) {
        break missingId;
      }

      id = R.id.br_user_name;
      Barrier brUserName = ViewBindings.findChildViewById(rootView, id);
      if (brUserName == null) {
        break missingId;
      }

      id = R.id.btn_actions;
      AppCompatImageView btnActions = ViewBindings.findChildViewById(rootView, id);
      if (btnActions == null) {
        break missingId;
      }

      id = R.id.btn_expand;
      // The cast to CollapsibleCardView happens at this assignment, so the layout must declare
      // that exact class, or a subclass, under btn_expand.
      CollapsibleCardView btnExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.btn_user_subscribe;
      FrameLayout btnUserSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnUserSubscribe == null) {
        break missingId;
      }

      id = R.id.cl_advert_info;
      ConstraintLayout clAdvertInfo = ViewBindings.findChildViewById(rootView, id);
      if (clAdvertInfo == null) {
        break missingId;
      }

      id = R.id.cl_expand;
      ConstraintLayout clExpand = ViewBindings.findChildViewById(rootView, id);
      if (clExpand == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.community_click_zone;
      View communityClickZone = ViewBindings.findChildViewById(rootView, id);
      if (communityClickZone == null) {
        break missingId;
      }

      id = R.id.container_pinned;
      LinearLayout containerPinned = ViewBindings.findChildViewById(rootView, id);
      if (containerPinned == null) {
        break missingId;
      }

      id = R.id.fl_expand;
      FloatingLayout flExpand = ViewBindings.findChildViewById(rootView, id);
      if (flExpand == null) {
        break missingId;
      }

      id = R.id.fl_footer;
      LinearLayout flFooter = ViewBindings.findChildViewById(rootView, id);
      if (flFooter == null) {
        break missingId;
      }

      id = R.id.fl_user;
      LinearLayout flUser = ViewBindings.findChildViewById(rootView, id);
      if (flUser == null) {
        break missingId;
      }

      id = R.id.info_top_container;
      ConstraintLayout infoTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoTopContainer == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_community_avatar;
      AppCompatImageView ivCommunityAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCommunityAvatar == null) {
        break missingId;
      }

      id = R.id.iv_community_subscribe;
      ImageView ivCommunitySubscribe = ViewBindings.findChildViewById(rootView, id);
      if (ivCommunitySubscribe == null) {
        break missingId;
      }

      id = R.id.iv_custom_advert_indicator;
      AppCompatImageView ivCustomAdvertIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomAdvertIndicator == null) {
        break missingId;
      }

      id = R.id.iv_note;
      ImageView ivNote = ViewBindings.findChildViewById(rootView, id);
      if (ivNote == null) {
        break missingId;
      }

      id = R.id.iv_post_hidden_in_profile;
      ImageView ivPostHiddenInProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivPostHiddenInProfile == null) {
        break missingId;
      }

      id = R.id.iv_top_avatar;
      AppCompatImageView ivTopAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivTopAvatar == null) {
        break missingId;
      }

      id = R.id.iv_top_note;
      ImageView ivTopNote = ViewBindings.findChildViewById(rootView, id);
      if (ivTopNote == null) {
        break missingId;
      }

      id = R.id.iv_user_subscribe;
      ImageView ivUserSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (ivUserSubscribe == null) {
        break missingId;
      }

      id = R.id.ll_data;
      // Like the other custom control types, ExpandableLinearLayout must match the class declared
      // in the layout. Only a null result breaks out; a type mismatch throws from the assignment.
      ExpandableLinearLayout llData = ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
        break missingId;
      }

      // Takes the root instead of looking up ll_post. This cast runs only after all lookups up to
      // ll_data succeed, so a missing earlier view is reported before a wrong root type is
      // noticed.
      LinearLayout llPost = (LinearLayout) rootView;

      id = R.id.progress_bar_subscribe;
      ProgressBar progressBarSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSubscribe == null) {
        break missingId;
      }

      id = R.id.rv_items;
      // Two RecyclerViews, for items and tags, are bound separately. Each is checked on its own,
      // and either one missing stops the binding.
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.rv_tags;
      RecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
      if (rvTags == null) {
        break missingId;
      }

      id = R.id.space_user_info;
      Space spaceUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (spaceUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_community;
      ScaledTextView tvCommunity = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunity == null) {
        break missingId;
      }

      id = R.id.tv_community_subscribe;
      ScaledTextView tvCommunitySubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunitySubscribe == null) {
        break missingId;
      }

      id = R.id.tv_community_time_ago;
      ScaledTextView tvCommunityTimeAgo = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityTimeAgo == null) {
        break missingId;
      }

      id = R.id.tv_company;
      AppCompatTextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_custom_advert;
      ScaledTextView tvCustomAdvert = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomAdvert == null) {
        break missingId;
      }

      id = R.id.tv_expand;
      ScaledTextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tv_nsfw;
      AppCompatTextView tvNsfw = ViewBindings.findChildViewById(rootView, id);
      if (tvNsfw == null) {
        break missingId;
      }

      id = R.id.tv_photos;
      ScaledTextView tvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotos == null) {
        break missingId;
      }

      id = R.id.tv_read_time;
      ScaledTextView tvReadTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReadTime == null) {
        break missingId;
      }

      id = R.id.tv_time_ago;
      ScaledTextView tvTimeAgo = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeAgo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      ScaledTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_descr;
      ScaledTextView tvTopDescr = ViewBindings.findChildViewById(rootView, id);
      if (tvTopDescr == null) {
        break missingId;
      }

      id = R.id.tv_top_name;
      ScaledTextView tvTopName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopName == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      ScaledTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_videos;
      ScaledTextView tvVideos = ViewBindings.findChildViewById(rootView, id);
      if (tvVideos == null) {
        break missingId;
      }

      id = R.id.tv_votes;
      ScaledTextView tvVotes = ViewBindings.findChildViewById(rootView, id);
      if (tvVotes == null) {
        break missingId;
      }

      id = R.id.user_click_zone;
      View userClickZone = ViewBindings.findChildViewById(rootView, id);
      if (userClickZone == null) {
        break missingId;
      }

      id = R.id.v_community_info_size;
      // Last required lookup. Adding a required view means a new block here, a new constructor
      // parameter and a new argument in the call below, all in matching positions.
      View vCommunityInfoSize = ViewBindings.findChildViewById(rootView, id);
      if (vCommunityInfoSize == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The argument order follows the
      // constructor's parameter order exactly, with rootView and llPost receiving the same root.
      return new ItemPostBinding((LinearLayout) rootView, actionsView, advertCompanyLabel,
          avatarContainer, brTopContent, brUserName, btnActions, btnExpand, btnUserSubscribe,
          clAdvertInfo, clExpand, clHeader, communityClickZone, containerPinned, flExpand, flFooter,
          flUser, infoTopContainer, ivAvatar, ivCommunityAvatar, ivCommunitySubscribe,
          ivCustomAdvertIndicator, ivNote, ivPostHiddenInProfile, ivTopAvatar, ivTopNote,
          ivUserSubscribe, llData, llPost, progressBarSubscribe, rvItems, rvTags, spaceUserInfo,
          tvCommunity, tvCommunitySubscribe, tvCommunityTimeAgo, tvCompany, tvCustomAdvert,
          tvExpand, tvNsfw, tvPhotos, tvReadTime, tvTimeAgo, tvTitle, tvTopDescr, tvTopName,
          tvUserName, tvVideos, tvVotes, userClickZone, vCommunityInfoSize);
    }
    // The message uses the full resource name so a missing view can be traced to the layout. For
    // example, a missing vote counter reads "ru.brilaro.android:id/tv_votes". The id always comes
    // from R, so the name lookup has a defined entry to resolve.
    String missingId = rootView.getResources().getResourceName(id);
    // Execution arrives here only through a break, since the labeled block ends in a return. The
    // label and this String can share the name missingId because Java keeps labels and variables
    // in separate namespaces. The exception type is NullPointerException even though nothing was
    // dereferenced, so callers handling bind failures must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
