/*
 * Holds typed references to the views of the fragment_unauth_profile_settings layout, whose root
 * is a SwipeRefreshLayout. Both inflate overloads create the layout and pass its root to bind, and
 * callers with an already inflated root can call bind directly. bind looks up each required child
 * by id in a fixed order and throws at the first one it cannot find, so an instance only exists
 * once every view is present. After construction, the object just hands out the references it was
 * given.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;
import ru.brilaro.android.common.view.SettingsText;

public final class FragmentUnauthProfileSettingsBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; bind passes the same root object here and into
   * profileSettingsSwipeToRefresh.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final MaterialTextView commonSettingsBlockTitle;

  @NonNull
  public final MaterialTextView commonSettingsColorTheme;

  /**
   * SettingsText is a project view class; the found view is cast to it on assignment, so a view
   * with this id of another type throws ClassCastException in bind.
   */
  @NonNull
  public final SettingsText commonSettingsColorThemeValue;

  @NonNull
  public final View commonSettingsDivider;

  @NonNull
  public final View dividerFeedBlock;

  @NonNull
  public final MaterialTextView feedSettingsDefaultFeed;

  @NonNull
  public final SettingsText feedSettingsDefaultFeedValue;

  @NonNull
  public final MaterialTextView labelFeed;

  @NonNull
  public final ConstraintLayout profileSettingsContent;

  @NonNull
  public final ScrollView profileSettingsScrollView;

  /**
   * Not found by id lookup: bind fills it with the root view itself, so it is the same
   * SwipeRefreshLayout that getRoot returns.
   */
  @NonNull
  public final SwipeRefreshLayout profileSettingsSwipeToRefresh;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private FragmentUnauthProfileSettingsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull MaterialTextView commonSettingsBlockTitle,
      @NonNull MaterialTextView commonSettingsColorTheme,
      @NonNull SettingsText commonSettingsColorThemeValue, @NonNull View commonSettingsDivider,
      @NonNull View dividerFeedBlock, @NonNull MaterialTextView feedSettingsDefaultFeed,
      @NonNull SettingsText feedSettingsDefaultFeedValue, @NonNull MaterialTextView labelFeed,
      @NonNull ConstraintLayout profileSettingsContent, @NonNull ScrollView profileSettingsScrollView,
      @NonNull SwipeRefreshLayout profileSettingsSwipeToRefresh) {
    this.rootView = rootView;
    this.commonSettingsBlockTitle = commonSettingsBlockTitle;
    this.commonSettingsColorTheme = commonSettingsColorTheme;
    this.commonSettingsColorThemeValue = commonSettingsColorThemeValue;
    this.commonSettingsDivider = commonSettingsDivider;
    this.dividerFeedBlock = dividerFeedBlock;
    this.feedSettingsDefaultFeed = feedSettingsDefaultFeed;
    this.feedSettingsDefaultFeedValue = feedSettingsDefaultFeedValue;
    this.labelFeed = labelFeed;
    this.profileSettingsContent = profileSettingsContent;
    this.profileSettingsScrollView = profileSettingsScrollView;
    this.profileSettingsSwipeToRefresh = profileSettingsSwipeToRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnauthProfileSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the inflated root has no parent, and the layout params
    // on its root element are not turned into params for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnauthProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // always deferred (false) and done by hand below, because inflating with attachment would
    // return the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_unauth_profile_settings, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnauthProfileSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a failed lookup breaks past the return to the throw below. Because id is set
    // before each search, it still holds the id that failed, so the error names the first missing
    // view in this order.
    missingId: {
      id = R.id.common_settings_block_title;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view has the id.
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

      id = R.id.common_settings_divider;
      View commonSettingsDivider = ViewBindings.findChildViewById(rootView, id);
      if (commonSettingsDivider == null) {
        break missingId;
      }

      id = R.id.divider_feed_block;
      View dividerFeedBlock = ViewBindings.findChildViewById(rootView, id);
      if (dividerFeedBlock == null) {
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

      id = R.id.label_feed;
      MaterialTextView labelFeed = ViewBindings.findChildViewById(rootView, id);
      if (labelFeed == null) {
        break missingId;
      }

      id = R.id.profile_settings_content;
      ConstraintLayout profileSettingsContent = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingsContent == null) {
        break missingId;
      }

      id = R.id.profile_settings_scroll_view;
      ScrollView profileSettingsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingsScrollView == null) {
        break missingId;
      }

      // Filled from the root by cast rather than by id, since the lookup does not match rootView
      // itself; a root of another type throws ClassCastException here, not the missing-id
      // exception.
      SwipeRefreshLayout profileSettingsSwipeToRefresh = (SwipeRefreshLayout) rootView;

      return new FragmentUnauthProfileSettingsBinding((SwipeRefreshLayout) rootView,
          commonSettingsBlockTitle, commonSettingsColorTheme, commonSettingsColorThemeValue,
          commonSettingsDivider, dividerFeedBlock, feedSettingsDefaultFeed,
          feedSettingsDefaultFeedValue, labelFeed, profileSettingsContent,
          profileSettingsScrollView, profileSettingsSwipeToRefresh);
    }
    // getResourceName returns the "package:type/entry" form, e.g.
    // "ru.brilaro.android:id/label_feed", so the message names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break; a complete layout returns from inside the block and never gets
    // here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
