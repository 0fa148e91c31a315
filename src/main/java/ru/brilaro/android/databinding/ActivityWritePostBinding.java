/*
 * Holds typed references to the views of the activity_write_post layout, so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * methods, both of which end in bind, or passes an already inflated tree straight to bind. bind
 * looks up sixteen required children by id in a fixed order. If all are present it hands them and
 * the root to the private constructor; otherwise it throws, naming the first id it could not find.
 * Every field is final, so a binding stays tied to the one view tree it was built from.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.briletec.controls.ProgressBar;

import ru.brilaro.android.R;

public final class ActivityWritePostBinding implements ViewBinding {
  /**
   * This is the view handed to bind. bind casts it to FrameLayout only after all sixteen lookups
   * succeed, so a tree with another root type still reports a missing child first and only then
   * fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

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
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView reputationCloseBtn;

  @NonNull
  public final ConstraintLayout reputationContainer;

  @NonNull
  public final TextView reputationMention;

  @NonNull
  public final RecyclerView rvBlocks;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout vBottomActions;

  @NonNull
  public final View vDisabled;

  @NonNull
  public final FrameLayout wvContainer;

  private ActivityWritePostBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull AppCompatImageView btnAddPhoto, @NonNull AppCompatImageView btnAddPhotoFromCamera,
      @NonNull AppCompatImageView btnAddText, @NonNull AppCompatImageView btnAddVideo,
      @NonNull AppCompatImageView btnDivider, @NonNull CoordinatorLayout coordinator,
      @NonNull ProgressBar progress, @NonNull ImageView reputationCloseBtn,
      @NonNull ConstraintLayout reputationContainer, @NonNull TextView reputationMention,
      @NonNull RecyclerView rvBlocks, @NonNull Toolbar toolbar,
      @NonNull LinearLayout vBottomActions, @NonNull View vDisabled,
      @NonNull FrameLayout wvContainer) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnAddPhoto = btnAddPhoto;
    this.btnAddPhotoFromCamera = btnAddPhotoFromCamera;
    this.btnAddText = btnAddText;
    this.btnAddVideo = btnAddVideo;
    this.btnDivider = btnDivider;
    this.coordinator = coordinator;
    this.progress = progress;
    this.reputationCloseBtn = reputationCloseBtn;
    this.reputationContainer = reputationContainer;
    this.reputationMention = reputationMention;
    this.rvBlocks = rvBlocks;
    this.toolbar = toolbar;
    this.vBottomActions = vBottomActions;
    this.vDisabled = vDisabled;
    this.wvContainer = wvContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWritePostBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is left detached, so
    // the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWritePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params and the inflater returns
    // the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_write_post, parent, false);
    // Adding by hand keeps bind working on the layout root in both cases. When attachToParent is
    // true the parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the views under rootView, not rootView itself, and
   * returns null if rootView is not a ViewGroup. In that case the very first lookup, appbar, is
   * the one reported. Lookups run in the order below, so with both btn_add_photo and toolbar
   * missing only btn_add_photo is named.
   */
  @NonNull
  public static ActivityWritePostBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept, so the error can name it.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btn_add_photo;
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

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.reputation_close_btn;
      ImageView reputationCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (reputationCloseBtn == null) {
        break missingId;
      }

      id = R.id.reputation_container;
      ConstraintLayout reputationContainer = ViewBindings.findChildViewById(rootView, id);
      if (reputationContainer == null) {
        break missingId;
      }

      id = R.id.reputation_mention;
      TextView reputationMention = ViewBindings.findChildViewById(rootView, id);
      if (reputationMention == null) {
        break missingId;
      }

      id = R.id.rv_blocks;
      RecyclerView rvBlocks = ViewBindings.findChildViewById(rootView, id);
      if (rvBlocks == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.v_bottom_actions;
      LinearLayout vBottomActions = ViewBindings.findChildViewById(rootView, id);
      if (vBottomActions == null) {
        break missingId;
      }

      id = R.id.v_disabled;
      View vDisabled = ViewBindings.findChildViewById(rootView, id);
      if (vDisabled == null) {
        break missingId;
      }

      id = R.id.wv_container;
      FrameLayout wvContainer = ViewBindings.findChildViewById(rootView, id);
      if (wvContainer == null) {
        break missingId;
      }

      return new ActivityWritePostBinding((FrameLayout) rootView, appbar, btnAddPhoto,
          btnAddPhotoFromCamera, btnAddText, btnAddVideo, btnDivider, coordinator, progress,
          reputationCloseBtn, reputationContainer, reputationMention, rvBlocks, toolbar,
          vBottomActions, vDisabled, wvContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a readable name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so callers need no try/catch. It means the inflated layout
    // does not match the views this binding requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
