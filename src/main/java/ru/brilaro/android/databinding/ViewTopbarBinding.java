/*
 * Binds the nine child views of the view_topbar layout to typed fields and uses the caller's
 * parent as the binding's root. inflate adds the layout's content straight into parent and then
 * runs bind on parent, so getRoot returns the view the caller passed, not a new one. bind checks
 * every id in a fixed order and constructs the binding only when all are present. Otherwise it
 * throws a NullPointerException naming the first missing id. There is no inflate overload without
 * a parent.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;

public final class ViewTopbarBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind; after inflate this is the caller's parent, so any
   * other children of that parent also sit under it.
   */
  @NonNull
  private final View rootView;

  /**
   * Public fields are set once from bind's lookup results and are never null on a constructed
   * binding.
   */
  @NonNull
  public final AppCompatImageView topBarAvatarBadge;

  @NonNull
  public final AppCompatImageView topBarAvatarIv;

  @NonNull
  public final AppCompatImageView topBarBackButton;

  @NonNull
  public final AppCompatImageView topBarIconFilter;

  @NonNull
  public final AppCompatImageView topBarIconNotification;

  @NonNull
  public final AppCompatImageView topBarIconPerson;

  @NonNull
  public final MaterialTextView topBarNotificationBadge;

  @NonNull
  public final AppCompatImageView topBarBrilaroIv;

  @NonNull
  public final MaterialTextView topBarTitle;

  private ViewTopbarBinding(@NonNull View rootView, @NonNull AppCompatImageView topBarAvatarBadge,
      @NonNull AppCompatImageView topBarAvatarIv, @NonNull AppCompatImageView topBarBackButton,
      @NonNull AppCompatImageView topBarIconFilter,
      @NonNull AppCompatImageView topBarIconNotification,
      @NonNull AppCompatImageView topBarIconPerson,
      @NonNull MaterialTextView topBarNotificationBadge,
      @NonNull AppCompatImageView topBarBrilaroIv, @NonNull MaterialTextView topBarTitle) {
    this.rootView = rootView;
    this.topBarAvatarBadge = topBarAvatarBadge;
    this.topBarAvatarIv = topBarAvatarIv;
    this.topBarBackButton = topBarBackButton;
    this.topBarIconFilter = topBarIconFilter;
    this.topBarIconNotification = topBarIconNotification;
    this.topBarIconPerson = topBarIconPerson;
    this.topBarNotificationBadge = topBarNotificationBadge;
    this.topBarBrilaroIv = topBarBrilaroIv;
    this.topBarTitle = topBarTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required because the layout is inflated into it rather than given its own root.
   */
  @NonNull
  public static ViewTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail at once with the message "parent", before the
    // inflater is touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent; its returned view is ignored
    // because bind searches parent, which now contains the new children.
    inflater.inflate(R.layout.view_topbar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTopbarBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it is the one that was missing. For example,
    // if topBarAvatarBadge and topBarAvatarIv are found but topBarBackButton is not, the error
    // names topBarBackButton and the six later lookups are skipped.
    int id;
    missingId: {
      id = R.id.topBarAvatarBadge;
      AppCompatImageView topBarAvatarBadge = ViewBindings.findChildViewById(rootView, id);
      if (topBarAvatarBadge == null) {
        break missingId;
      }

      id = R.id.topBarAvatarIv;
      AppCompatImageView topBarAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (topBarAvatarIv == null) {
        break missingId;
      }

      id = R.id.topBarBackButton;
      AppCompatImageView topBarBackButton = ViewBindings.findChildViewById(rootView, id);
      if (topBarBackButton == null) {
        break missingId;
      }

      id = R.id.topBarIconFilter;
      AppCompatImageView topBarIconFilter = ViewBindings.findChildViewById(rootView, id);
      if (topBarIconFilter == null) {
        break missingId;
      }

      id = R.id.topBarIconNotification;
      AppCompatImageView topBarIconNotification = ViewBindings.findChildViewById(rootView, id);
      if (topBarIconNotification == null) {
        break missingId;
      }

      id = R.id.topBarIconPerson;
      AppCompatImageView topBarIconPerson = ViewBindings.findChildViewById(rootView, id);
      if (topBarIconPerson == null) {
        break missingId;
      }

      id = R.id.topBarNotificationBadge;
      MaterialTextView topBarNotificationBadge = ViewBindings.findChildViewById(rootView, id);
      if (topBarNotificationBadge == null) {
        break missingId;
      }

      id = R.id.topBarBrilaroIv;
      AppCompatImageView topBarBrilaroIv = ViewBindings.findChildViewById(rootView, id);
      if (topBarBrilaroIv == null) {
        break missingId;
      }

      id = R.id.topBarTitle;
      MaterialTextView topBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (topBarTitle == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so any view that contains all nine ids
      // can be bound.
      return new ViewTopbarBinding(rootView, topBarAvatarBadge, topBarAvatarIv, topBarBackButton,
          topBarIconFilter, topBarIconNotification, topBarIconPerson, topBarNotificationBadge,
          topBarBrilaroIv, topBarTitle);
    }
    // Converts the failing id to its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
