/*
 * Binds the community layout's views to typed fields. These are add-post and subscribe buttons, an
 * avatar, a name, posts and subscriber counts, an ExpandableTextView for the rules with its label,
 * an NSFW label, a ban icon, the ivDot image, a Barrier and a plain padding view. Like
 * ViewPlayerControllerBinding, the layout has no root of its own: inflate places its views into
 * the given parent and binds that parent, so the parent becomes the binding's root. bind checks
 * the thirteen IDs in a fixed order and throws on the first absent one.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.brilaro.android.R;
import ru.brilaro.android.decorations.ExpandableTextView;

public final class ViewPostCommunityBinding implements ViewBinding {
  /**
   * A plain View, because the root is the caller's container rather than a view of this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton addPostCommunity;

  /**
   * A ConstraintLayout Barrier draws nothing itself, but it is still a required lookup, so the
   * layout must keep this ID or bind throws.
   */
  @NonNull
  public final Barrier barrierCommunityButtons;

  @NonNull
  public final AppCompatImageView communityAvatar;

  @NonNull
  public final AppCompatTextView communityName;

  @NonNull
  public final AppCompatTextView communityPostsCount;

  /**
   * The lookup's generic result is assigned to the app's ExpandableTextView type, so a view with
   * this ID of another class fails with ClassCastException inside bind.
   */
  @NonNull
  public final ExpandableTextView communityRules;

  @NonNull
  public final AppCompatTextView communitySubsCount;

  @NonNull
  public final AppCompatImageView ivDot;

  @NonNull
  public final AppCompatTextView labelCommunityRules;

  @NonNull
  public final AppCompatTextView labelNsfw;

  /**
   * Declared as plain View, so any view class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View padding;

  @NonNull
  public final AppCompatImageView profileBanIcon;

  @NonNull
  public final MaterialButton subscribeCommunity;

  private ViewPostCommunityBinding(@NonNull View rootView,
      @NonNull MaterialButton addPostCommunity, @NonNull Barrier barrierCommunityButtons,
      @NonNull AppCompatImageView communityAvatar, @NonNull AppCompatTextView communityName,
      @NonNull AppCompatTextView communityPostsCount, @NonNull ExpandableTextView communityRules,
      @NonNull AppCompatTextView communitySubsCount, @NonNull AppCompatImageView ivDot,
      @NonNull AppCompatTextView labelCommunityRules, @NonNull AppCompatTextView labelNsfw,
      @NonNull View padding, @NonNull AppCompatImageView profileBanIcon,
      @NonNull MaterialButton subscribeCommunity) {
    this.rootView = rootView;
    this.addPostCommunity = addPostCommunity;
    this.barrierCommunityButtons = barrierCommunityButtons;
    this.communityAvatar = communityAvatar;
    this.communityName = communityName;
    this.communityPostsCount = communityPostsCount;
    this.communityRules = communityRules;
    this.communitySubsCount = communitySubsCount;
    this.ivDot = ivDot;
    this.labelCommunityRules = labelCommunityRules;
    this.labelNsfw = labelNsfw;
    this.padding = padding;
    this.profileBanIcon = profileBanIcon;
    this.subscribeCommunity = subscribeCommunity;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory because it both receives the inflated views and serves as the root
    // passed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views directly to parent; bind(parent) then finds them among parent's
    // descendants, so getRoot later returns the caller's container.
    inflater.inflate(R.layout.view_post_community, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPostCommunityBinding bind(@NonNull View rootView) {
    int id;
    // If community_rules is absent, the lookups from add_post_community through
    // community_posts_count still run and succeed. id is then R.id.community_rules when the break
    // fires, and the later IDs are never checked.
    missingId: {
      id = R.id.add_post_community;
      MaterialButton addPostCommunity = ViewBindings.findChildViewById(rootView, id);
      if (addPostCommunity == null) {
        break missingId;
      }

      id = R.id.barrier_community_buttons;
      Barrier barrierCommunityButtons = ViewBindings.findChildViewById(rootView, id);
      if (barrierCommunityButtons == null) {
        break missingId;
      }

      id = R.id.community_avatar;
      AppCompatImageView communityAvatar = ViewBindings.findChildViewById(rootView, id);
      if (communityAvatar == null) {
        break missingId;
      }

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

      id = R.id.community_subs_count;
      AppCompatTextView communitySubsCount = ViewBindings.findChildViewById(rootView, id);
      if (communitySubsCount == null) {
        break missingId;
      }

      id = R.id.iv_dot;
      AppCompatImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.label_community_rules;
      AppCompatTextView labelCommunityRules = ViewBindings.findChildViewById(rootView, id);
      if (labelCommunityRules == null) {
        break missingId;
      }

      id = R.id.label_nsfw;
      AppCompatTextView labelNsfw = ViewBindings.findChildViewById(rootView, id);
      if (labelNsfw == null) {
        break missingId;
      }

      id = R.id.padding;
      // findChildViewById looks below rootView only, so this view must be a descendant of the
      // root, not the root itself.
      View padding = ViewBindings.findChildViewById(rootView, id);
      if (padding == null) {
        break missingId;
      }

      id = R.id.profile_ban_icon;
      AppCompatImageView profileBanIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileBanIcon == null) {
        break missingId;
      }

      id = R.id.subscribe_community;
      MaterialButton subscribeCommunity = ViewBindings.findChildViewById(rootView, id);
      if (subscribeCommunity == null) {
        break missingId;
      }

      // Reached only once all thirteen views were found. The root is passed uncast, so any
      // containing View is accepted.
      return new ViewPostCommunityBinding(rootView, addPostCommunity, barrierCommunityButtons,
          communityAvatar, communityName, communityPostsCount, communityRules, communitySubsCount,
          ivDot, labelCommunityRules, labelNsfw, padding, profileBanIcon, subscribeCommunity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Turns a missing required view into an immediate failure that names it, instead of a null
    // left in a @NonNull field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
