/*
 * Binds the top header layout, which holds menu and action icons, an avatar with its badge, a
 * title, a login text and a notification badge. inflate adds the layout's views directly into a
 * given parent, then binds against that parent, so getRoot returns the caller's container. bind
 * looks up all eight required children in a fixed order. It throws an exception naming the first
 * id it cannot find, so a partly populated binding never exists.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ViewHeaderBinding implements ViewBinding {
  /**
   * Through inflate this is the caller's parent; through bind it is whatever view was passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView avatarBadge;

  @NonNull
  public final AppCompatImageView burgerMenu;

  @NonNull
  public final AppCompatTextView headerTitle;

  @NonNull
  public final AppCompatImageView iconAvatar;

  @NonNull
  public final AppCompatImageView iconNotifications;

  @NonNull
  public final AppCompatImageView iconWritePost;

  @NonNull
  public final AppCompatTextView login;

  @NonNull
  public final TextView notificationBadge;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private ViewHeaderBinding(@NonNull View rootView, @NonNull AppCompatImageView avatarBadge,
      @NonNull AppCompatImageView burgerMenu, @NonNull AppCompatTextView headerTitle,
      @NonNull AppCompatImageView iconAvatar, @NonNull AppCompatImageView iconNotifications,
      @NonNull AppCompatImageView iconWritePost, @NonNull AppCompatTextView login,
      @NonNull TextView notificationBadge) {
    this.rootView = rootView;
    this.avatarBadge = avatarBadge;
    this.burgerMenu = burgerMenu;
    this.headerTitle = headerTitle;
    this.iconAvatar = iconAvatar;
    this.iconNotifications = iconNotifications;
    this.iconWritePost = iconWritePost;
    this.login = login;
    this.notificationBadge = notificationBadge;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no variant without a parent, because the layout's views are placed into parent rather
   * than into a root of their own.
   */
  @NonNull
  public static ViewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time; this check fails early with the message
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns parent, so nothing needs to be kept
    // from the call.
    inflater.inflate(R.layout.view_header, parent);
    // The inflated children now live under parent, so parent is what gets searched and stored as
    // root.
    return bind(parent);
  }

  /**
   * rootView may be any view that contains all eight ids; no cast is made, so the root type does
   * not matter here.
   */
  @NonNull
  public static ViewHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Setting id before each search means a break reports the exact missing view; for example, if
    // only notificationBadge is absent, the first seven searches pass and the message names
    // R.id.notificationBadge.
    missingId: {
      id = R.id.avatarBadge;
      AppCompatImageView avatarBadge = ViewBindings.findChildViewById(rootView, id);
      if (avatarBadge == null) {
        break missingId;
      }

      id = R.id.burgerMenu;
      AppCompatImageView burgerMenu = ViewBindings.findChildViewById(rootView, id);
      if (burgerMenu == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      AppCompatTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.iconAvatar;
      AppCompatImageView iconAvatar = ViewBindings.findChildViewById(rootView, id);
      if (iconAvatar == null) {
        break missingId;
      }

      id = R.id.iconNotifications;
      AppCompatImageView iconNotifications = ViewBindings.findChildViewById(rootView, id);
      if (iconNotifications == null) {
        break missingId;
      }

      id = R.id.iconWritePost;
      AppCompatImageView iconWritePost = ViewBindings.findChildViewById(rootView, id);
      if (iconWritePost == null) {
        break missingId;
      }

      id = R.id.login;
      AppCompatTextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.notificationBadge;
      TextView notificationBadge = ViewBindings.findChildViewById(rootView, id);
      if (notificationBadge == null) {
        break missingId;
      }

      // Reached only once all eight views have been found.
      return new ViewHeaderBinding(rootView, avatarBadge, burgerMenu, headerTitle, iconAvatar,
          iconNotifications, iconWritePost, login, notificationBadge);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
