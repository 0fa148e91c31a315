/*
 * Gives typed access to the views of the profile_info_block layout, rooted in a ConstraintLayout.
 * Inflating through either inflate overload, or calling bind directly on an existing tree,
 * resolves the same sixteen child ids in a fixed order and stops at the first one that is absent.
 * A successful bind hands every found view to the private constructor, so callers receive a
 * binding whose public fields are all non-null and final.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;
import ru.brilaro.android.common.view.SubscribeMaterialButton;

/**
 * Holds no state besides the references set at construction; nothing here changes the views, which
 * is left to the code that receives the binding.
 */
public final class ProfileInfoBlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat badgesContainer;

  @NonNull
  public final MaterialTextView companyBlogText;

  @NonNull
  public final View dividerHeader;

  @NonNull
  public final ImageView profileApprovedIcon;

  @NonNull
  public final ImageView profileAvatar;

  @NonNull
  public final ImageView profileBackground;

  @NonNull
  public final ImageView profileBanIcon;

  @NonNull
  public final MaterialTextView profileDescription;

  @NonNull
  public final ImageView profileNotificationIcon;

  @NonNull
  public final ImageView profileSponsoredIcon;

  /**
   * Typed as SubscribeMaterialButton, so the view under profile_subscribe must be of that class or
   * a subclass for bind to succeed.
   */
  @NonNull
  public final SubscribeMaterialButton profileSubscribe;

  /**
   * As a ConstraintLayout Group, this one field controls the visibility of all the views it
   * references in the layout.
   */
  @NonNull
  public final Group profileSubscribeGroup;

  @NonNull
  public final MaterialTextView profileUserName;

  @NonNull
  public final MaterialTextView profileUserRegisterTime;

  @NonNull
  public final ImageView profileWarningIcon;

  @NonNull
  public final MaterialButton userSponsored;

  /**
   * Only bind constructs instances, and only after all sixteen lookups have returned non-null
   * views.
   */
  private ProfileInfoBlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat badgesContainer, @NonNull MaterialTextView companyBlogText,
      @NonNull View dividerHeader, @NonNull ImageView profileApprovedIcon,
      @NonNull ImageView profileAvatar, @NonNull ImageView profileBackground,
      @NonNull ImageView profileBanIcon, @NonNull MaterialTextView profileDescription,
      @NonNull ImageView profileNotificationIcon, @NonNull ImageView profileSponsoredIcon,
      @NonNull SubscribeMaterialButton profileSubscribe, @NonNull Group profileSubscribeGroup,
      @NonNull MaterialTextView profileUserName, @NonNull MaterialTextView profileUserRegisterTime,
      @NonNull ImageView profileWarningIcon, @NonNull MaterialButton userSponsored) {
    this.rootView = rootView;
    this.badgesContainer = badgesContainer;
    this.companyBlogText = companyBlogText;
    this.dividerHeader = dividerHeader;
    this.profileApprovedIcon = profileApprovedIcon;
    this.profileAvatar = profileAvatar;
    this.profileBackground = profileBackground;
    this.profileBanIcon = profileBanIcon;
    this.profileDescription = profileDescription;
    this.profileNotificationIcon = profileNotificationIcon;
    this.profileSponsoredIcon = profileSponsoredIcon;
    this.profileSubscribe = profileSubscribe;
    this.profileSubscribeGroup = profileSubscribeGroup;
    this.profileUserName = profileUserName;
    this.profileUserRegisterTime = profileUserRegisterTime;
    this.profileWarningIcon = profileWarningIcon;
    this.userSponsored = userSponsored;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that was passed to bind, typed as ConstraintLayout rather than plain
    // View.
    return rootView;
  }

  @NonNull
  public static ProfileInfoBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment; the caller is responsible for placing
    // getRoot() in a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileInfoBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false yields the layout's own root, with layout
    // params suited to parent, rather than returning parent itself.
    View root = inflater.inflate(R.layout.profile_info_block, parent, false);
    // A true flag with a null parent calls addView on null and throws NullPointerException, so
    // callers must pass a parent whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileInfoBlockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path,
    // with id still naming the view that was missing.
    missingId: {
      id = R.id.badges_container;
      // A null result means no view under rootView carries this id, and that null is what triggers
      // the break.
      LinearLayoutCompat badgesContainer = ViewBindings.findChildViewById(rootView, id);
      if (badgesContainer == null) {
        break missingId;
      }

      id = R.id.company_blog_text;
      MaterialTextView companyBlogText = ViewBindings.findChildViewById(rootView, id);
      if (companyBlogText == null) {
        break missingId;
      }

      id = R.id.divider_header;
      View dividerHeader = ViewBindings.findChildViewById(rootView, id);
      if (dividerHeader == null) {
        break missingId;
      }

      id = R.id.profile_approved_icon;
      ImageView profileApprovedIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileApprovedIcon == null) {
        break missingId;
      }

      id = R.id.profile_avatar;
      ImageView profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }

      id = R.id.profile_background;
      ImageView profileBackground = ViewBindings.findChildViewById(rootView, id);
      if (profileBackground == null) {
        break missingId;
      }

      id = R.id.profile_ban_icon;
      ImageView profileBanIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileBanIcon == null) {
        break missingId;
      }

      id = R.id.profile_description;
      MaterialTextView profileDescription = ViewBindings.findChildViewById(rootView, id);
      if (profileDescription == null) {
        break missingId;
      }

      id = R.id.profile_notification_icon;
      ImageView profileNotificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileNotificationIcon == null) {
        break missingId;
      }

      id = R.id.profile_sponsored_icon;
      ImageView profileSponsoredIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileSponsoredIcon == null) {
        break missingId;
      }

      id = R.id.profile_subscribe;
      SubscribeMaterialButton profileSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (profileSubscribe == null) {
        break missingId;
      }

      id = R.id.profile_subscribe_group;
      Group profileSubscribeGroup = ViewBindings.findChildViewById(rootView, id);
      if (profileSubscribeGroup == null) {
        break missingId;
      }

      id = R.id.profile_user_name;
      MaterialTextView profileUserName = ViewBindings.findChildViewById(rootView, id);
      if (profileUserName == null) {
        break missingId;
      }

      id = R.id.profile_user_register_time;
      MaterialTextView profileUserRegisterTime = ViewBindings.findChildViewById(rootView, id);
      if (profileUserRegisterTime == null) {
        break missingId;
      }

      id = R.id.profile_warning_icon;
      ImageView profileWarningIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileWarningIcon == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the constructor call below means all sixteen ids
      // resolved.
      id = R.id.user_sponsored;
      MaterialButton userSponsored = ViewBindings.findChildViewById(rootView, id);
      if (userSponsored == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a ConstraintLayout; any other root class
      // throws ClassCastException at this point.
      return new ProfileInfoBlockBinding((ConstraintLayout) rootView, badgesContainer,
          companyBlogText, dividerHeader, profileApprovedIcon, profileAvatar, profileBackground,
          profileBanIcon, profileDescription, profileNotificationIcon, profileSponsoredIcon,
          profileSubscribe, profileSubscribeGroup, profileUserName, profileUserRegisterTime,
          profileWarningIcon, userSponsored);
    }
    // For example, if profile_avatar were missing, id would hold R.id.profile_avatar and the
    // message would carry its resolved name ending in id/profile_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
