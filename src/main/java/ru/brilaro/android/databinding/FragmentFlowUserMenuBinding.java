/*
 * Binds the fragment_flow_user_menu layout, whose root is a ScrollView, to twenty-three required
 * child views: a close button, the user avatar, name and click area, two dividers, and the menu
 * text entries. inflate builds the tree and bind resolves every id in a fixed sequence, returning
 * a binding only when all of them are found. The first absent id stops the sequence and is
 * reported by resource name in a NullPointerException, so a layout lacking any single one of these
 * views cannot be bound. No field here aliases the root; it is reachable only through getRoot.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class FragmentFlowUserMenuBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so callers of getRoot can use scrolling methods without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatImageView closeMenu;

  @NonNull
  public final AppCompatTextView commentsDay;

  /**
   * Declared as a plain View, so any view class carrying this id in the layout satisfies the
   * binding; the same holds for divider2 and userClickZone.
   */
  @NonNull
  public final View commonSettingsDivider;

  @NonNull
  public final View divider2;

  @NonNull
  public final AppCompatTextView exit;

  @NonNull
  public final AppCompatTextView menuAnswers;

  @NonNull
  public final AppCompatTextView menuAuthors;

  @NonNull
  public final AppCompatTextView menuAwards;

  @NonNull
  public final AppCompatTextView menuComments;

  @NonNull
  public final AppCompatTextView menuIgnore;

  @NonNull
  public final AppCompatTextView menuLabel;

  @NonNull
  public final AppCompatTextView menuNotes;

  @NonNull
  public final AppCompatTextView menuRates;

  @NonNull
  public final AppCompatTextView menuSaved;

  @NonNull
  public final AppCompatTextView menuSettings;

  @NonNull
  public final AppCompatTextView menuSubscriptions;

  @NonNull
  public final AppCompatTextView menuTags;

  @NonNull
  public final AppCompatTextView menuVerification;

  @NonNull
  public final AppCompatTextView myCommunities;

  @NonNull
  public final AppCompatTextView tagEdit;

  /**
   * The lookup result is cast to AppCompatImageView, so the layout element with this id must be
   * that class or a subclass.
   */
  @NonNull
  public final AppCompatImageView userAvatar;

  @NonNull
  public final View userClickZone;

  /**
   * A TextView rather than an AppCompatTextView like the menu entries, so a plain TextView in the
   * layout is accepted here.
   */
  @NonNull
  public final TextView userName;

  /**
   * Argument order must match the call in bind exactly. Most parameters share the
   * AppCompatTextView type, so swapping two of them would still compile and would silently bind
   * the wrong views to the fields.
   */
  private FragmentFlowUserMenuBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView closeMenu, @NonNull AppCompatTextView commentsDay,
      @NonNull View commonSettingsDivider, @NonNull View divider2, @NonNull AppCompatTextView exit,
      @NonNull AppCompatTextView menuAnswers, @NonNull AppCompatTextView menuAuthors,
      @NonNull AppCompatTextView menuAwards, @NonNull AppCompatTextView menuComments,
      @NonNull AppCompatTextView menuIgnore, @NonNull AppCompatTextView menuLabel,
      @NonNull AppCompatTextView menuNotes, @NonNull AppCompatTextView menuRates,
      @NonNull AppCompatTextView menuSaved, @NonNull AppCompatTextView menuSettings,
      @NonNull AppCompatTextView menuSubscriptions, @NonNull AppCompatTextView menuTags,
      @NonNull AppCompatTextView menuVerification, @NonNull AppCompatTextView myCommunities,
      @NonNull AppCompatTextView tagEdit, @NonNull AppCompatImageView userAvatar,
      @NonNull View userClickZone, @NonNull TextView userName) {
    this.rootView = rootView;
    this.closeMenu = closeMenu;
    this.commentsDay = commentsDay;
    this.commonSettingsDivider = commonSettingsDivider;
    this.divider2 = divider2;
    this.exit = exit;
    this.menuAnswers = menuAnswers;
    this.menuAuthors = menuAuthors;
    this.menuAwards = menuAwards;
    this.menuComments = menuComments;
    this.menuIgnore = menuIgnore;
    this.menuLabel = menuLabel;
    this.menuNotes = menuNotes;
    this.menuRates = menuRates;
    this.menuSaved = menuSaved;
    this.menuSettings = menuSettings;
    this.menuSubscriptions = menuSubscriptions;
    this.menuTags = menuTags;
    this.menuVerification = menuVerification;
    this.myCommunities = myCommunities;
    this.tagEdit = tagEdit;
    this.userAvatar = userAvatar;
    this.userClickZone = userClickZone;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlowUserMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then calls parent.addView when attachToParent is true, so
   * parent must be non-null in that case.
   */
  @NonNull
  public static FragmentFlowUserMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_flow_user_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlowUserMenuBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it holds the id of the view that was not found.
    int id;
    missingId: {
      // Lookups proceed in alphabetical order of the id names, from close_menu to user_name; this
      // order decides which id is reported when several are missing.
      id = R.id.close_menu;
      // The generic result is cast to the declared type at this assignment. A view with this id
      // but a different class raises ClassCastException instead of taking the break.
      AppCompatImageView closeMenu = ViewBindings.findChildViewById(rootView, id);
      if (closeMenu == null) {
        break missingId;
      }

      id = R.id.comments_day;
      AppCompatTextView commentsDay = ViewBindings.findChildViewById(rootView, id);
      if (commentsDay == null) {
        break missingId;
      }

      id = R.id.common_settings_divider;
      View commonSettingsDivider = ViewBindings.findChildViewById(rootView, id);
      if (commonSettingsDivider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.exit;
      AppCompatTextView exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.menu_answers;
      AppCompatTextView menuAnswers = ViewBindings.findChildViewById(rootView, id);
      if (menuAnswers == null) {
        break missingId;
      }

      id = R.id.menu_authors;
      AppCompatTextView menuAuthors = ViewBindings.findChildViewById(rootView, id);
      if (menuAuthors == null) {
        break missingId;
      }

      id = R.id.menu_awards;
      AppCompatTextView menuAwards = ViewBindings.findChildViewById(rootView, id);
      if (menuAwards == null) {
        break missingId;
      }

      id = R.id.menu_comments;
      AppCompatTextView menuComments = ViewBindings.findChildViewById(rootView, id);
      if (menuComments == null) {
        break missingId;
      }

      id = R.id.menu_ignore;
      AppCompatTextView menuIgnore = ViewBindings.findChildViewById(rootView, id);
      if (menuIgnore == null) {
        break missingId;
      }

      id = R.id.menu_label;
      AppCompatTextView menuLabel = ViewBindings.findChildViewById(rootView, id);
      if (menuLabel == null) {
        break missingId;
      }

      id = R.id.menu_notes;
      AppCompatTextView menuNotes = ViewBindings.findChildViewById(rootView, id);
      if (menuNotes == null) {
        break missingId;
      }

      id = R.id.menu_rates;
      AppCompatTextView menuRates = ViewBindings.findChildViewById(rootView, id);
      if (menuRates == null) {
        break missingId;
      }

      id = R.id.menu_saved;
      AppCompatTextView menuSaved = ViewBindings.findChildViewById(rootView, id);
      if (menuSaved == null) {
        break missingId;
      }

      id = R.id.menu_settings;
      AppCompatTextView menuSettings = ViewBindings.findChildViewById(rootView, id);
      if (menuSettings == null) {
        break missingId;
      }

      id = R.id.menu_subscriptions;
      AppCompatTextView menuSubscriptions = ViewBindings.findChildViewById(rootView, id);
      if (menuSubscriptions == null) {
        break missingId;
      }

      id = R.id.menu_tags;
      AppCompatTextView menuTags = ViewBindings.findChildViewById(rootView, id);
      if (menuTags == null) {
        break missingId;
      }

      id = R.id.menu_verification;
      AppCompatTextView menuVerification = ViewBindings.findChildViewById(rootView, id);
      if (menuVerification == null) {
        break missingId;
      }

      id = R.id.my_communities;
      AppCompatTextView myCommunities = ViewBindings.findChildViewById(rootView, id);
      if (myCommunities == null) {
        break missingId;
      }

      id = R.id.tag_edit;
      AppCompatTextView tagEdit = ViewBindings.findChildViewById(rootView, id);
      if (tagEdit == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      AppCompatImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_click_zone;
      View userClickZone = ViewBindings.findChildViewById(rootView, id);
      if (userClickZone == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups have succeeded; the root is cast to
      // ScrollView, which throws if the layout root has another type.
      return new FragmentFlowUserMenuBinding((ScrollView) rootView, closeMenu, commentsDay,
          commonSettingsDivider, divider2, exit, menuAnswers, menuAuthors, menuAwards,
          menuComments, menuIgnore, menuLabel, menuNotes, menuRates, menuSaved, menuSettings,
          menuSubscriptions, menuTags, menuVerification, myCommunities, tagEdit, userAvatar,
          userClickZone, userName);
    }
    // The resource name of the failed id makes the message readable instead of showing a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
