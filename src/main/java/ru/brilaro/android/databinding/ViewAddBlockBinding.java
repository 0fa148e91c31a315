/*
 * Holds typed references into the view_add_block layout: a ConstraintLayout root, six
 * AppCompatImageView children, five container views, another ConstraintLayout and a text view. The
 * inflate overloads create the layout and pass its root to bind, which resolves each required
 * child by ID in a fixed order. The first ID that cannot be found stops the search and is reported
 * by resource name in a NullPointerException, so a binding is only built with every field set.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ViewAddBlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnAddPhoto;

  @NonNull
  public final AppCompatImageView btnAddPhotoFromCamera;

  @NonNull
  public final AppCompatImageView btnAddText;

  @NonNull
  public final AppCompatImageView btnAddVideo;

  @NonNull
  public final AppCompatImageView btnDivider;

  @NonNull
  public final AppCompatImageView btnPlus;

  @NonNull
  public final FrameLayout flAddPhoto;

  @NonNull
  public final FrameLayout flAddPhotoFromCamera;

  /**
   * Unlike the other fl-prefixed fields this one is a ConstraintLayout, and the lookup in bind
   * expects the same type.
   */
  @NonNull
  public final ConstraintLayout flAddText;

  @NonNull
  public final FrameLayout flAddVideo;

  @NonNull
  public final FrameLayout flDivider;

  @NonNull
  public final ConstraintLayout llButtons;

  @NonNull
  public final AppCompatTextView tvAddBlock;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the arguments is null here.
   */
  private ViewAddBlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnAddPhoto, @NonNull AppCompatImageView btnAddPhotoFromCamera,
      @NonNull AppCompatImageView btnAddText, @NonNull AppCompatImageView btnAddVideo,
      @NonNull AppCompatImageView btnDivider, @NonNull AppCompatImageView btnPlus,
      @NonNull FrameLayout flAddPhoto, @NonNull FrameLayout flAddPhotoFromCamera,
      @NonNull ConstraintLayout flAddText, @NonNull FrameLayout flAddVideo,
      @NonNull FrameLayout flDivider, @NonNull ConstraintLayout llButtons,
      @NonNull AppCompatTextView tvAddBlock) {
    this.rootView = rootView;
    this.btnAddPhoto = btnAddPhoto;
    this.btnAddPhotoFromCamera = btnAddPhotoFromCamera;
    this.btnAddText = btnAddText;
    this.btnAddVideo = btnAddVideo;
    this.btnDivider = btnDivider;
    this.btnPlus = btnPlus;
    this.flAddPhoto = flAddPhoto;
    this.flAddPhotoFromCamera = flAddPhotoFromCamera;
    this.flAddText = flAddText;
    this.flAddVideo = flAddVideo;
    this.flDivider = flDivider;
    this.llButtons = llButtons;
    this.tvAddBlock = tvAddBlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root itself, which bind needs; the
    // parent, if any, only provides layout params until it is added below.
    View root = inflater.inflate(R.layout.view_add_block, parent, false);
    // True requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddBlockBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up, so after a break it names the view that
    // was missing.
    int id;
    // Each failed lookup breaks out of this labelled block to the error code after it, skipping
    // the constructor call. Order decides which ID is reported: if both btn_add_text and
    // tv_add_block are absent, btn_add_text is named because it is checked first and later lookups
    // never run.
    missingId: {
      id = R.id.btn_add_photo;
      // findChildViewById searches below the root and returns null on no match; the result is
      // assigned to the declared type, so a view with this ID of another class throws
      // ClassCastException.
      AppCompatImageView btnAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPhoto == null) {
        break missingId;
      }

      id = R.id.btn_add_photo_from_camera;
      AppCompatImageView btnAddPhotoFromCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPhotoFromCamera == null) {
        break missingId;
      }

      id = R.id.btn_add_text;
      AppCompatImageView btnAddText = ViewBindings.findChildViewById(rootView, id);
      if (btnAddText == null) {
        break missingId;
      }

      id = R.id.btn_add_video;
      AppCompatImageView btnAddVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnAddVideo == null) {
        break missingId;
      }

      id = R.id.btn_divider;
      AppCompatImageView btnDivider = ViewBindings.findChildViewById(rootView, id);
      if (btnDivider == null) {
        break missingId;
      }

      id = R.id.btn_plus;
      AppCompatImageView btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.fl_add_photo;
      FrameLayout flAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (flAddPhoto == null) {
        break missingId;
      }

      id = R.id.fl_add_photo_from_camera;
      FrameLayout flAddPhotoFromCamera = ViewBindings.findChildViewById(rootView, id);
      if (flAddPhotoFromCamera == null) {
        break missingId;
      }

      id = R.id.fl_add_text;
      // Expected as a ConstraintLayout, whereas the neighbouring fl_ lookups expect FrameLayout.
      ConstraintLayout flAddText = ViewBindings.findChildViewById(rootView, id);
      if (flAddText == null) {
        break missingId;
      }

      id = R.id.fl_add_video;
      FrameLayout flAddVideo = ViewBindings.findChildViewById(rootView, id);
      if (flAddVideo == null) {
        break missingId;
      }

      id = R.id.fl_divider;
      FrameLayout flDivider = ViewBindings.findChildViewById(rootView, id);
      if (flDivider == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      ConstraintLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.tv_add_block;
      AppCompatTextView tvAddBlock = ViewBindings.findChildViewById(rootView, id);
      if (tvAddBlock == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout; a layout with another root type fails here
      // with ClassCastException.
      return new ViewAddBlockBinding((ConstraintLayout) rootView, btnAddPhoto,
          btnAddPhotoFromCamera, btnAddText, btnAddVideo, btnDivider, btnPlus, flAddPhoto,
          flAddPhotoFromCamera, flAddText, flAddVideo, flDivider, llButtons, tvAddBlock);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/name, so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
