/*
 * Binds the nav_header_main layout, a RelativeLayout root carrying a drawer button, a notification
 * container with its dot, an avatar, a background image, a HeaderRelativeLayout and name, rating
 * and subscriber texts. The inflate overloads inflate the layout and delegate to bind. bind checks
 * all nine ids in turn and either builds the holder, whose public final fields give direct access
 * to each view, or throws naming the first id it could not find. The holder never queries the tree
 * again, so its references stay tied to the views found at bind time.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.HeaderRelativeLayout;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView btnDrawer;

  @NonNull
  public final FrameLayout flNotificationContainer;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivNotificationDot;

  /**
   * Typed as HeaderRelativeLayout, so the view under R.id.rlData must be that class or a subclass
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final HeaderRelativeLayout rlData;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvRating;

  @NonNull
  public final AppCompatTextView tvSubscribers;

  private NavHeaderMainBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView btnDrawer, @NonNull FrameLayout flNotificationContainer,
      @NonNull AppCompatImageView ivAvatar, @NonNull ImageView ivBackground,
      @NonNull ImageView ivNotificationDot, @NonNull HeaderRelativeLayout rlData,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvRating,
      @NonNull AppCompatTextView tvSubscribers) {
    this.rootView = rootView;
    this.btnDrawer = btnDrawer;
    this.flNotificationContainer = flNotificationContainer;
    this.ivAvatar = ivAvatar;
    this.ivBackground = ivBackground;
    this.ivNotificationDot = ivNotificationDot;
    this.rlData = rlData;
    this.tvName = tvName;
    this.tvRating = tvRating;
    this.tvSubscribers = tvSubscribers;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the explicit addView below does that, so a
    // null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Nine lookups, each ending the block on null. Example: if only tvSubscribers is absent, the
    // first eight succeed, id ends as R.id.tvSubscribers and the exception names it.
    missingId: {
      id = R.id.btnDrawer;
      AppCompatImageView btnDrawer = ViewBindings.findChildViewById(rootView, id);
      if (btnDrawer == null) {
        break missingId;
      }

      id = R.id.flNotificationContainer;
      FrameLayout flNotificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (flNotificationContainer == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // Uses the snake-case id iv_background, unlike the camel-case ids around it.
      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivNotificationDot;
      ImageView ivNotificationDot = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationDot == null) {
        break missingId;
      }

      id = R.id.rlData;
      HeaderRelativeLayout rlData = ViewBindings.findChildViewById(rootView, id);
      if (rlData == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRating;
      AppCompatTextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tvSubscribers;
      AppCompatTextView tvSubscribers = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribers == null) {
        break missingId;
      }

      return new NavHeaderMainBinding((RelativeLayout) rootView, btnDrawer, flNotificationContainer,
          ivAvatar, ivBackground, ivNotificationDot, rlData, tvName, tvRating, tvSubscribers);
    }
    // Reached only by a break, so id always holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
