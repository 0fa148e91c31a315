/*
 * Binds the views of the fragment_profile_settings layout to typed fields so that callers can use
 * them without their own findViewById calls. The inflate overloads inflate the layout and then
 * always pass its root to bind. bind looks up each required view by id under that root and checks
 * each result for null. The first id that is missing stops the lookups, and bind throws with that
 * id's resource name. If every view is found, the private constructor stores the views in final
 * fields.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;
import ru.brilaro.android.common.view.SettingsText;

/**
 * Holds one final reference per required view, and every reference is non-null once built.
 * Instances come only from bind, so a binding never holds a partial view set. The fields point
 * straight at the views in the inflated tree, so they stay valid only as long as the caller keeps
 * that tree.
 */
public final class FragmentProfileSettingsBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. bind casts the root it is given to SwipeRefreshLayout,
   * so the layout's top-level element must be that class or a subclass.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextInputEditText about;

  @NonNull
  public final TextInputLayout aboutContainer;

  @NonNull
  public final MaterialTextView commentsSettingsCollapseNested;

  /**
   * SettingsText is this app's own widget class. The layout must declare that class or a subclass
   * at this id, or the typed assignment in bind fails with ClassCastException rather than
   * returning null.
   */
  @NonNull
  public final SettingsText commentsSettingsCollapseNestedValue;

  @NonNull
  public final MaterialTextView commentsSettingsSort;

  @NonNull
  public final SettingsText commentsSettingsSortValue;

  @NonNull
  public final MaterialTextView commonSettingsBlockTitle;

  @NonNull
  public final MaterialTextView commonSettingsColorTheme;

  @NonNull
  public final SettingsText commonSettingsColorThemeValue;

  @NonNull
  public final ConstraintLayout commonSettingsDisableAds;

  /**
   * Typed as plain View, so any widget at this id binds without a cast failure. The same holds for
   * the other divider fields below.
   */
  @NonNull
  public final View commonSettingsDivider;

  @NonNull
  public final View dividerCommentsBlock;

  @NonNull
  public final View dividerFeedBlock;

  @NonNull
  public final View dividerPostsBlock;

  @NonNull
  public final MaterialTextView feedSettingsDefaultFeed;

  @NonNull
  public final SettingsText feedSettingsDefaultFeedValue;

  @NonNull
  public final SwitchMaterial feedSettingsGifAutoplayContent;

  @NonNull
  public final SwitchMaterial feedSettingsLongPosts;

  @NonNull
  public final SwitchMaterial feedSettingsNSFWContent;

  @NonNull
  public final SwitchMaterial feedSettingsViolentContent;

  @NonNull
  public final TextInputEditText gender;

  @NonNull
  public final TextInputLayout genderContainer;

  @NonNull
  public final MaterialTextView labelFeed;

  @NonNull
  public final SwitchMaterial postSettingsShowTagsOnTop;

  @NonNull
  public final MaterialTextView postSettingsTags;

  @NonNull
  public final SettingsText postSettingsTagsValue;

  @NonNull
  public final ImageView profileAvatar;

  /**
   * The lookup in bind only succeeds without a cast failure if the view at this id is a
   * FrameLayout or a subclass of it.
   */
  @NonNull
  public final FrameLayout profileAvatarContainer;

  @NonNull
  public final AppCompatImageView profileAvatarProgress;

  @NonNull
  public final ImageView profileBackground;

  @NonNull
  public final ImageView profileImageSettingsIcon;

  @NonNull
  public final ConstraintLayout profileSettingsContent;

  @NonNull
  public final ProgressBar profileSettingsProgress;

  @NonNull
  public final ScrollView profileSettingsScrollView;

  /**
   * The same object as rootView. bind takes it by casting the root rather than by an id lookup, so
   * it never reaches the missing-id path.
   */
  @NonNull
  public final SwipeRefreshLayout profileSettingsSwipeToRefresh;

  @NonNull
  public final MaterialTextView profileUserName;

  @NonNull
  public final AppCompatImageView settingsAdsDisableHint;

  @NonNull
  public final SwitchMaterial settingsAdsDisableSwitch;

  @NonNull
  public final MaterialTextView settingsAdsDisableTitle;

  @NonNull
  public final MaterialTextView settingsCommentsBlockTitle;

  @NonNull
  public final MaterialTextView settingsPostBlockTitle;

  /**
   * Private so that bind is the only way to construct a binding, and bind calls it only after
   * every lookup has returned non-null. Because several parameters share a type, such as
   * MaterialTextView or SwitchMaterial, arguments passed in the wrong order would still compile
   * and would silently bind the wrong views.
   */
  private FragmentProfileSettingsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextInputEditText about, @NonNull TextInputLayout aboutContainer,
      @NonNull MaterialTextView commentsSettingsCollapseNested,
      @NonNull SettingsText commentsSettingsCollapseNestedValue,
      @NonNull MaterialTextView commentsSettingsSort,
      @NonNull SettingsText commentsSettingsSortValue,
      @NonNull MaterialTextView commonSettingsBlockTitle,
      @NonNull MaterialTextView commonSettingsColorTheme,
      @NonNull SettingsText commonSettingsColorThemeValue,
      @NonNull ConstraintLayout commonSettingsDisableAds, @NonNull View commonSettingsDivider,
      @NonNull View dividerCommentsBlock, @NonNull View dividerFeedBlock,
      @NonNull View dividerPostsBlock, @NonNull MaterialTextView feedSettingsDefaultFeed,
      @NonNull SettingsText feedSettingsDefaultFeedValue,
      @NonNull SwitchMaterial feedSettingsGifAutoplayContent,
      @NonNull SwitchMaterial feedSettingsLongPosts,
      @NonNull SwitchMaterial feedSettingsNSFWContent,
      @NonNull SwitchMaterial feedSettingsViolentContent, @NonNull TextInputEditText gender,
      @NonNull TextInputLayout genderContainer, @NonNull MaterialTextView labelFeed,
      @NonNull SwitchMaterial postSettingsShowTagsOnTop,
      @NonNull MaterialTextView postSettingsTags, @NonNull SettingsText postSettingsTagsValue,
      @NonNull ImageView profileAvatar, @NonNull FrameLayout profileAvatarContainer,
      @NonNull AppCompatImageView profileAvatarProgress, @NonNull ImageView profileBackground,
      @NonNull ImageView profileImageSettingsIcon,
      @NonNull ConstraintLayout profileSettingsContent,
      @NonNull ProgressBar profileSettingsProgress, @NonNull ScrollView profileSettingsScrollView,
      @NonNull SwipeRefreshLayout profileSettingsSwipeToRefresh,
      @NonNull MaterialTextView profileUserName, @NonNull AppCompatImageView settingsAdsDisableHint,
      @NonNull SwitchMaterial settingsAdsDisableSwitch,
      @NonNull MaterialTextView settingsAdsDisableTitle,
      @NonNull MaterialTextView settingsCommentsBlockTitle,
      @NonNull MaterialTextView settingsPostBlockTitle) {
    this.rootView = rootView;
    this.about = about;
    this.aboutContainer = aboutContainer;
    this.commentsSettingsCollapseNested = commentsSettingsCollapseNested;
    this.commentsSettingsCollapseNestedValue = commentsSettingsCollapseNestedValue;
    this.commentsSettingsSort = commentsSettingsSort;
    this.commentsSettingsSortValue = commentsSettingsSortValue;
    this.commonSettingsBlockTitle = commonSettingsBlockTitle;
    this.commonSettingsColorTheme = commonSettingsColorTheme;
    this.commonSettingsColorThemeValue = commonSettingsColorThemeValue;
    this.commonSettingsDisableAds = commonSettingsDisableAds;
    this.commonSettingsDivider = commonSettingsDivider;
    this.dividerCommentsBlock = dividerCommentsBlock;
    this.dividerFeedBlock = dividerFeedBlock;
    this.dividerPostsBlock = dividerPostsBlock;
    this.feedSettingsDefaultFeed = feedSettingsDefaultFeed;
    this.feedSettingsDefaultFeedValue = feedSettingsDefaultFeedValue;
    this.feedSettingsGifAutoplayContent = feedSettingsGifAutoplayContent;
    this.feedSettingsLongPosts = feedSettingsLongPosts;
    this.feedSettingsNSFWContent = feedSettingsNSFWContent;
    this.feedSettingsViolentContent = feedSettingsViolentContent;
    this.gender = gender;
    this.genderContainer = genderContainer;
    this.labelFeed = labelFeed;
    this.postSettingsShowTagsOnTop = postSettingsShowTagsOnTop;
    this.postSettingsTags = postSettingsTags;
    this.postSettingsTagsValue = postSettingsTagsValue;
    this.profileAvatar = profileAvatar;
    this.profileAvatarContainer = profileAvatarContainer;
    this.profileAvatarProgress = profileAvatarProgress;
    this.profileBackground = profileBackground;
    this.profileImageSettingsIcon = profileImageSettingsIcon;
    this.profileSettingsContent = profileSettingsContent;
    this.profileSettingsProgress = profileSettingsProgress;
    this.profileSettingsScrollView = profileSettingsScrollView;
    // Receives the same reference as rootView, which bind passes twice, once cast for the root and
    // once through the local taken from the root.
    this.profileSettingsSwipeToRefresh = profileSettingsSwipeToRefresh;
    this.profileUserName = profileUserName;
    this.settingsAdsDisableHint = settingsAdsDisableHint;
    this.settingsAdsDisableSwitch = settingsAdsDisableSwitch;
    this.settingsAdsDisableTitle = settingsAdsDisableTitle;
    this.settingsCommentsBlockTitle = settingsCommentsBlockTitle;
    this.settingsPostBlockTitle = settingsPostBlockTitle;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to SwipeRefreshLayout, so callers can
   * use refresh methods on the root without a cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent, LayoutInflater builds no
   * LayoutParams from the root element's layout attributes, so those attributes only apply once
   * some container adds the view.
   */
  @NonNull
  public static FragmentProfileSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches by hand. LayoutInflater returns the
    // parent instead of the new view when it attaches, so this keeps root pointing at the inflated
    // layout for bind. The parent is still passed so that the root gets LayoutParams that match
    // that parent.
    View root = inflater.inflate(R.layout.fragment_profile_settings, parent, false);
    // Precondition: attachToParent may be true only with a non-null parent. Otherwise
    // parent.addView throws NullPointerException after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs all the lookups on the new root. If a required id is absent, bind throws and no binding
    // is returned.
    return bind(root);
  }

  /**
   * Accepts a root that is already inflated, such as one from a fragment's own inflation, and runs
   * the same checks as inflate. The lookups run in field order, and only the first missing id is
   * reported, even if later ones are missing too.
   */
  @NonNull
  public static FragmentProfileSettingsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    // A labeled block serves as a single exit for failure. Each break skips the constructor call
    // and falls through to the throw below, with id still holding the id that failed.
    missingId: {
      id = R.id.about;
      // ViewBindings.findChildViewById searches the descendants of rootView and not rootView
      // itself, which is why the root's own view is taken by a cast further down. The generic
      // result is cast to the local's declared type, so a view of the wrong class at this id
      // throws ClassCastException.
      TextInputEditText about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.about_container;
      TextInputLayout aboutContainer = ViewBindings.findChildViewById(rootView, id);
      if (aboutContainer == null) {
        break missingId;
      }

      id = R.id.comments_settings_collapse_nested;
      MaterialTextView commentsSettingsCollapseNested = ViewBindings.findChildViewById(rootView, id);
      if (commentsSettingsCollapseNested == null) {
        break missingId;
      }

      id = R.id.comments_settings_collapse_nested_value;
      SettingsText commentsSettingsCollapseNestedValue = ViewBindings.findChildViewById(rootView, id);
      if (commentsSettingsCollapseNestedValue == null) {
        break missingId;
      }

      id = R.id.comments_settings_sort;
      MaterialTextView commentsSettingsSort = ViewBindings.findChildViewById(rootView, id);
      if (commentsSettingsSort == null) {
        break missingId;
      }

      id = R.id.comments_settings_sort_value;
      SettingsText commentsSettingsSortValue = ViewBindings.findChildViewById(rootView, id);
      if (commentsSettingsSortValue == null) {
        break missingId;
      }

      id = R.id.common_settings_block_title;
      MaterialTextView commonSettingsBlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonSettingsBlockTitle == null) {
        break missingId;
      }

      id = R.id.common_settings_color_theme;
      MaterialTextView commonSettingsColorTheme = ViewBindings.findChildViewById(rootView, id);
      if (commonSettingsColorTheme == null) {
        break missingId;
      }

      id = R.id.common_settings_color_theme_value;
      SettingsText commonSettingsColorThemeValue = ViewBindings.findChildViewById(rootView, id);
      if (commonSettingsColorThemeValue == null) {
        break missingId;
      }

      id = R.id.common_settings_disable_ads;
      ConstraintLayout commonSettingsDisableAds = ViewBindings.findChildViewById(rootView, id);
      if (commonSettingsDisableAds == null) {
        break missingId;
      }

      id = R.id.common_settings_divider;
      View commonSettingsDivider = ViewBindings.findChildViewById(rootView, id);
      if (commonSettingsDivider == null) {
        break missingId;
      }

      id = R.id.divider_comments_block;
      View dividerCommentsBlock = ViewBindings.findChildViewById(rootView, id);
      if (dividerCommentsBlock == null) {
        break missingId;
      }

      id = R.id.divider_feed_block;
      View dividerFeedBlock = ViewBindings.findChildViewById(rootView, id);
      if (dividerFeedBlock == null) {
        break missingId;
      }

      id = R.id.divider_posts_block;
      View dividerPostsBlock = ViewBindings.findChildViewById(rootView, id);
      if (dividerPostsBlock == null) {
        break missingId;
      }

      id = R.id.feed_settings_default_feed;
      MaterialTextView feedSettingsDefaultFeed = ViewBindings.findChildViewById(rootView, id);
      if (feedSettingsDefaultFeed == null) {
        break missingId;
      }

      id = R.id.feed_settings_default_feed_value;
      SettingsText feedSettingsDefaultFeedValue = ViewBindings.findChildViewById(rootView, id);
      if (feedSettingsDefaultFeedValue == null) {
        break missingId;
      }

      id = R.id.feed_settings_gif_autoplay_content;
      SwitchMaterial feedSettingsGifAutoplayContent = ViewBindings.findChildViewById(rootView, id);
      if (feedSettingsGifAutoplayContent == null) {
        break missingId;
      }

      id = R.id.feed_settings_long_posts;
      SwitchMaterial feedSettingsLongPosts = ViewBindings.findChildViewById(rootView, id);
      if (feedSettingsLongPosts == null) {
        break missingId;
      }

      // The resource id keeps its upper-case NSFW part, so this id must match the layout's
      // spelling exactly, case included.
      id = R.id.feed_settings_NSFW_content;
      SwitchMaterial feedSettingsNSFWContent = ViewBindings.findChildViewById(rootView, id);
      if (feedSettingsNSFWContent == null) {
        break missingId;
      }

      id = R.id.feed_settings_violent_content;
      SwitchMaterial feedSettingsViolentContent = ViewBindings.findChildViewById(rootView, id);
      if (feedSettingsViolentContent == null) {
        break missingId;
      }

      id = R.id.gender;
      TextInputEditText gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.gender_container;
      TextInputLayout genderContainer = ViewBindings.findChildViewById(rootView, id);
      if (genderContainer == null) {
        break missingId;
      }

      id = R.id.label_feed;
      MaterialTextView labelFeed = ViewBindings.findChildViewById(rootView, id);
      if (labelFeed == null) {
        break missingId;
      }

      id = R.id.post_settings_show_tags_on_top;
      SwitchMaterial postSettingsShowTagsOnTop = ViewBindings.findChildViewById(rootView, id);
      if (postSettingsShowTagsOnTop == null) {
        break missingId;
      }

      id = R.id.post_settings_tags;
      MaterialTextView postSettingsTags = ViewBindings.findChildViewById(rootView, id);
      if (postSettingsTags == null) {
        break missingId;
      }

      id = R.id.post_settings_tags_value;
      SettingsText postSettingsTagsValue = ViewBindings.findChildViewById(rootView, id);
      if (postSettingsTagsValue == null) {
        break missingId;
      }

      id = R.id.profile_avatar;
      ImageView profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }

      id = R.id.profile_avatar_container;
      FrameLayout profileAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatarContainer == null) {
        break missingId;
      }

      id = R.id.profile_avatar_progress;
      AppCompatImageView profileAvatarProgress = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatarProgress == null) {
        break missingId;
      }

      id = R.id.profile_background;
      ImageView profileBackground = ViewBindings.findChildViewById(rootView, id);
      if (profileBackground == null) {
        break missingId;
      }

      id = R.id.profile_image_settings_icon;
      ImageView profileImageSettingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileImageSettingsIcon == null) {
        break missingId;
      }

      id = R.id.profile_settings_content;
      ConstraintLayout profileSettingsContent = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingsContent == null) {
        break missingId;
      }

      id = R.id.profile_settings_progress;
      ProgressBar profileSettingsProgress = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingsProgress == null) {
        break missingId;
      }

      id = R.id.profile_settings_scroll_view;
      ScrollView profileSettingsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingsScrollView == null) {
        break missingId;
      }

      // No lookup or null check here, because the root cannot be missing. A root that is not a
      // SwipeRefreshLayout throws ClassCastException instead of the missing-view exception. id is
      // left unchanged, but no break can follow with this value.
      SwipeRefreshLayout profileSettingsSwipeToRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.profile_user_name;
      MaterialTextView profileUserName = ViewBindings.findChildViewById(rootView, id);
      if (profileUserName == null) {
        break missingId;
      }

      id = R.id.settings_ads_disable_hint;
      AppCompatImageView settingsAdsDisableHint = ViewBindings.findChildViewById(rootView, id);
      if (settingsAdsDisableHint == null) {
        break missingId;
      }

      id = R.id.settings_ads_disable_switch;
      SwitchMaterial settingsAdsDisableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsAdsDisableSwitch == null) {
        break missingId;
      }

      id = R.id.settings_ads_disable_title;
      MaterialTextView settingsAdsDisableTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsAdsDisableTitle == null) {
        break missingId;
      }

      id = R.id.settings_comments_block_title;
      MaterialTextView settingsCommentsBlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsCommentsBlockTitle == null) {
        break missingId;
      }

      id = R.id.settings_post_block_title;
      MaterialTextView settingsPostBlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsPostBlockTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above found a non-null view. The arguments must stay in the
      // constructor's parameter order, since a swap between views of the same type would compile.
      return new FragmentProfileSettingsBinding((SwipeRefreshLayout) rootView, about, aboutContainer,
          commentsSettingsCollapseNested, commentsSettingsCollapseNestedValue,
          commentsSettingsSort, commentsSettingsSortValue, commonSettingsBlockTitle,
          commonSettingsColorTheme, commonSettingsColorThemeValue, commonSettingsDisableAds,
          commonSettingsDivider, dividerCommentsBlock, dividerFeedBlock, dividerPostsBlock,
          feedSettingsDefaultFeed, feedSettingsDefaultFeedValue, feedSettingsGifAutoplayContent,
          feedSettingsLongPosts, feedSettingsNSFWContent, feedSettingsViolentContent, gender,
          genderContainer, labelFeed, postSettingsShowTagsOnTop, postSettingsTags,
          postSettingsTagsValue, profileAvatar, profileAvatarContainer, profileAvatarProgress,
          profileBackground, profileImageSettingsIcon, profileSettingsContent,
          profileSettingsProgress, profileSettingsScrollView, profileSettingsSwipeToRefresh,
          profileUserName, settingsAdsDisableHint, settingsAdsDisableSwitch,
          settingsAdsDisableTitle, settingsCommentsBlockTitle, settingsPostBlockTitle);
    }
    // Turns the numeric id into its full resource name in package:type/entry form. For example, if
    // the gender view is absent, this yields ru.brilaro.android:id/gender. getResourceName throws
    // Resources.NotFoundException if the id itself is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with the name of the missing view, so the binding never hands out a null
    // field. The exception is a NullPointerException, so callers that catch it see it as a null
    // error rather than as a resource error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
