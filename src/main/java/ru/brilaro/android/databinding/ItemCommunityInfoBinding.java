/*
 * Gives typed access to the views of the item_community_info layout, whose root is a
 * ConstraintLayout. Both inflate overloads build the layout and pass its root to bind. bind looks
 * up twelve children by id in a fixed order and throws with the first id it cannot find.
 * communityInfoView is not looked up: it is the root itself, so that field and getRoot() return
 * the same object.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;
import ru.brilaro.android.decorations.ExpandableTextView;

public final class ItemCommunityInfoBinding implements ViewBinding {
  /**
   * This is the top view of the inflated layout; bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper that takes its position from the views it references and
   * draws nothing itself.
   */
  @NonNull
  public final Barrier brCommunityButtons;

  @NonNull
  public final AppCompatImageView communityImage;

  /**
   * This is the same instance as rootView; bind takes it from the root instead of searching for
   * it.
   */
  @NonNull
  public final ConstraintLayout communityInfoView;

  @NonNull
  public final AppCompatTextView communityName;

  @NonNull
  public final AppCompatTextView communityPostsCount;

  @NonNull
  public final ExpandableTextView communityRules;

  @NonNull
  public final AppCompatTextView communitySubscribe;

  @NonNull
  public final AppCompatTextView communitySubscribersCount;

  @NonNull
  public final AppCompatTextView communityWritePost;

  @NonNull
  public final AppCompatImageView ivBan;

  @NonNull
  public final AppCompatImageView ivDot;

  @NonNull
  public final AppCompatTextView labelCommunityRules;

  @NonNull
  public final AppCompatTextView labelNswf;

  private ItemCommunityInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier brCommunityButtons, @NonNull AppCompatImageView communityImage,
      @NonNull ConstraintLayout communityInfoView, @NonNull AppCompatTextView communityName,
      @NonNull AppCompatTextView communityPostsCount, @NonNull ExpandableTextView communityRules,
      @NonNull AppCompatTextView communitySubscribe,
      @NonNull AppCompatTextView communitySubscribersCount,
      @NonNull AppCompatTextView communityWritePost, @NonNull AppCompatImageView ivBan,
      @NonNull AppCompatImageView ivDot, @NonNull AppCompatTextView labelCommunityRules,
      @NonNull AppCompatTextView labelNswf) {
    this.rootView = rootView;
    this.brCommunityButtons = brCommunityButtons;
    this.communityImage = communityImage;
    this.communityInfoView = communityInfoView;
    this.communityName = communityName;
    this.communityPostsCount = communityPostsCount;
    this.communityRules = communityRules;
    this.communitySubscribe = communitySubscribe;
    this.communitySubscribersCount = communitySubscribersCount;
    this.communityWritePost = communityWritePost;
    this.ivBan = ivBan;
    this.ivDot = ivDot;
    this.labelCommunityRules = labelCommunityRules;
    this.labelNswf = labelNswf;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller must place getRoot() into a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies layout params for the
    // root. Attaching is done below with addView, so the value handed to bind is the layout's own
    // root and never parent.
    View root = inflater.inflate(R.layout.item_community_info, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Lookups run top to bottom and stop at the first miss. If both community_rules and iv_ban are
    // absent, only community_rules is named, since it is checked earlier.
    missingId: {
      id = R.id.br_community_buttons;
      Barrier brCommunityButtons = ViewBindings.findChildViewById(rootView, id);
      if (brCommunityButtons == null) {
        break missingId;
      }

      id = R.id.community_image;
      AppCompatImageView communityImage = ViewBindings.findChildViewById(rootView, id);
      if (communityImage == null) {
        break missingId;
      }

      // Taken by cast instead of a lookup, so it needs no null check. A root that is not a
      // ConstraintLayout makes this cast throw ClassCastException, before the remaining ids are
      // checked.
      ConstraintLayout communityInfoView = (ConstraintLayout) rootView;

      id = R.id.community_name;
      AppCompatTextView communityName = ViewBindings.findChildViewById(rootView, id);
      if (communityName == null) {
        break missingId;
      }

      id = R.id.community_posts_count;
      AppCompatTextView communityPostsCount = ViewBindings.findChildViewById(rootView, id);
      if (communityPostsCount == null) {
        break missingId;
      }

      id = R.id.community_rules;
      ExpandableTextView communityRules = ViewBindings.findChildViewById(rootView, id);
      if (communityRules == null) {
        break missingId;
      }

      id = R.id.community_subscribe;
      AppCompatTextView communitySubscribe = ViewBindings.findChildViewById(rootView, id);
      if (communitySubscribe == null) {
        break missingId;
      }

      id = R.id.community_subscribers_count;
      AppCompatTextView communitySubscribersCount = ViewBindings.findChildViewById(rootView, id);
      if (communitySubscribersCount == null) {
        break missingId;
      }

      id = R.id.community_write_post;
      AppCompatTextView communityWritePost = ViewBindings.findChildViewById(rootView, id);
      if (communityWritePost == null) {
        break missingId;
      }

      id = R.id.iv_ban;
      AppCompatImageView ivBan = ViewBindings.findChildViewById(rootView, id);
      if (ivBan == null) {
        break missingId;
      }

      id = R.id.ivDot;
      AppCompatImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.label_community_rules;
      AppCompatTextView labelCommunityRules = ViewBindings.findChildViewById(rootView, id);
      if (labelCommunityRules == null) {
        break missingId;
      }

      id = R.id.label_nswf;
      AppCompatTextView labelNswf = ViewBindings.findChildViewById(rootView, id);
      if (labelNswf == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and communityInfoView end up as
      // one object.
      return new ItemCommunityInfoBinding((ConstraintLayout) rootView, brCommunityButtons,
          communityImage, communityInfoView, communityName, communityPostsCount, communityRules,
          communitySubscribe, communitySubscribersCount, communityWritePost, ivBan, ivDot,
          labelCommunityRules, labelNswf);
    }
    // id still holds the id of the failed lookup, and getResourceName turns it into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
