/*
 * Wraps the donate bottom-sheet layout and keeps direct references to its five required child
 * views, so callers reach them without repeated lookups. Either inflate overload inflates the
 * layout resource and hands the root to bind. bind can also take a view inflated elsewhere, and it
 * is the only path to the private constructor. Once built, an instance never changes, because the
 * root and all child references are final and set in one constructor call.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class BottomSheetDonateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView authorAvatar;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final TextView authorSupportMessage;

  @NonNull
  public final LinearLayout btnOpenDonateLink;

  @NonNull
  public final AppCompatImageView icAuthorVerified;

  private BottomSheetDonateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView authorAvatar, @NonNull TextView authorName,
      @NonNull TextView authorSupportMessage, @NonNull LinearLayout btnOpenDonateLink,
      @NonNull AppCompatImageView icAuthorVerified) {
    this.rootView = rootView;
    this.authorAvatar = authorAvatar;
    this.authorName = authorName;
    this.authorSupportMessage = authorSupportMessage;
    this.btnOpenDonateLink = btnOpenDonateLink;
    this.icAuthorVerified = icAuthorVerified;
  }

  /**
   * Narrows the View return type declared by ViewBinding to ConstraintLayout, which bind
   * guarantees through its cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDonateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDonateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the new root instead of the
    // parent. A given parent still supplies matching layout parameters, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.bottom_sheet_donate, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDonateBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.author_avatar;
      AppCompatImageView authorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (authorAvatar == null) {
        break missingId;
      }

      id = R.id.author_name;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.author_support_message;
      TextView authorSupportMessage = ViewBindings.findChildViewById(rootView, id);
      if (authorSupportMessage == null) {
        break missingId;
      }

      id = R.id.btn_open_donate_link;
      LinearLayout btnOpenDonateLink = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenDonateLink == null) {
        break missingId;
      }

      id = R.id.ic_author_verified;
      AppCompatImageView icAuthorVerified = ViewBindings.findChildViewById(rootView, id);
      if (icAuthorVerified == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, so bind accepts
      // only this layout's root type.
      return new BottomSheetDonateBinding((ConstraintLayout) rootView, authorAvatar, authorName,
          authorSupportMessage, btnOpenDonateLink, icAuthorVerified);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
