/*
 * Binds an attached photo tile: a FrameLayout root holding a close button, a photo frame, photo
 * and play icons, an error view and a progress image. inflate hands the tree to bind, which
 * resolves six children by id and throws a NullPointerException naming the first one absent. No
 * public field refers to the root itself, so it is reachable only through getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

/**
 * Built only by bind through the private constructor, so each of the six public views is non-null
 * in any instance.
 */
public final class ItemAttachedPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final FrameLayout flPhoto;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final View vError;

  @NonNull
  public final ImageView vProgress;

  private ItemAttachedPhotoBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
      @NonNull FrameLayout flPhoto, @NonNull AppCompatImageView ivPhoto,
      @NonNull AppCompatImageView ivPlay, @NonNull View vError, @NonNull ImageView vProgress) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.flPhoto = flPhoto;
    this.ivPhoto = ivPhoto;
    this.ivPlay = ivPlay;
    this.vError = vError;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttachedPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttachedPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout params only. addView attaches the tile when requested, and needs
    // a non-null parent in that case.
    View root = inflater.inflate(R.layout.item_attached_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttachedPhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    missingId: {
      // Lookups run in the order btn_close, fl_photo, iv_photo, iv_play, v_error, v_progress. With
      // fl_photo and v_error both missing, fl_photo is the one reported.
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.fl_photo;
      FrameLayout flPhoto = ViewBindings.findChildViewById(rootView, id);
      if (flPhoto == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      AppCompatImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.v_error;
      View vError = ViewBindings.findChildViewById(rootView, id);
      if (vError == null) {
        break missingId;
      }

      id = R.id.v_progress;
      ImageView vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups pass, so a root of the wrong type throws
      // ClassCastException only after every id has been found.
      return new ItemAttachedPhotoBinding((FrameLayout) rootView, btnClose, flPhoto, ivPhoto, ivPlay,
          vError, vProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
