/*
 * Binds the nav_header_base layout: a FrameLayout root with a drawer button image, a background
 * image, a login image and a login text. bind looks up the four children in a fixed order and
 * throws a NullPointerException naming the first absent id. The inflate overloads are thin
 * wrappers that inflate the layout and then call bind.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class NavHeaderBaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView btnDrawer;

  /**
   * Looked up under R.id.iv_background rather than a camel-case id like the other fields, so this
   * field name and the resource id do not match letter for letter.
   */
  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final ImageView ivLogin;

  @NonNull
  public final AppCompatTextView tvLogin;

  private NavHeaderBaseBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView btnDrawer,
      @NonNull AppCompatImageView ivBackground, @NonNull ImageView ivLogin,
      @NonNull AppCompatTextView tvLogin) {
    this.rootView = rootView;
    this.btnDrawer = btnDrawer;
    this.ivBackground = ivBackground;
    this.ivLogin = ivLogin;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied below with addView rather than by the inflater; inflating with a
    // parent still gives the root that parent's layout params.
    View root = inflater.inflate(R.layout.nav_header_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderBaseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup so that on break it still holds the id that failed.
    missingId: {
      id = R.id.btnDrawer;
      AppCompatImageView btnDrawer = ViewBindings.findChildViewById(rootView, id);
      if (btnDrawer == null) {
        break missingId;
      }

      id = R.id.iv_background;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivLogin;
      ImageView ivLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivLogin == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      AppCompatTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a FrameLayout, even after all four
      // lookups have passed.
      return new NavHeaderBaseBinding((FrameLayout) rootView, btnDrawer, ivBackground, ivLogin,
          tvLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
