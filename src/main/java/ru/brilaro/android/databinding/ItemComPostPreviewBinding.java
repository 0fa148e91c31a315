/*
 * Wraps the item_com_post_preview layout, a LinearLayout root with three image views, a
 * ConstraintLayout container and two text views, each exposed as a final field. Both inflate
 * overloads build the tree and call bind, which resolves the six children by ID in a fixed order.
 * The private constructor is reached only when all six are found, so an instance never holds a
 * null view.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ItemComPostPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivMediaPlaceholder;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivPreviewBackground;

  @NonNull
  public final ConstraintLayout previewContainer;

  @NonNull
  public final AppCompatTextView previewTitle;

  @NonNull
  public final AppCompatTextView tvGifTemplate;

  private ItemComPostPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivMediaPlaceholder, @NonNull AppCompatImageView ivPlay,
      @NonNull AppCompatImageView ivPreviewBackground,
      @NonNull ConstraintLayout previewContainer, @NonNull AppCompatTextView previewTitle,
      @NonNull AppCompatTextView tvGifTemplate) {
    this.rootView = rootView;
    this.ivMediaPlaceholder = ivMediaPlaceholder;
    this.ivPlay = ivPlay;
    this.ivPreviewBackground = ivPreviewBackground;
    this.previewContainer = previewContainer;
    this.previewTitle = previewTitle;
    this.tvGifTemplate = tvGifTemplate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComPostPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComPostPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not the parent, comes back. A given parent
    // only provides layout parameters.
    View root = inflater.inflate(R.layout.item_com_post_preview, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComPostPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; its ID is then reported.
    int id;
    missingId: {
      // Lookups stop at the first miss in this order: if iv_play and preview_title are both
      // absent, only iv_play is reported.
      id = R.id.iv_media_placeholder;
      AppCompatImageView ivMediaPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaPlaceholder == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_preview_background;
      AppCompatImageView ivPreviewBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewBackground == null) {
        break missingId;
      }

      id = R.id.preview_container;
      // preview_container is found by the same search as the other children. Its own descendants
      // are matched as well, as long as they lie under rootView.
      ConstraintLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.preview_title;
      AppCompatTextView previewTitle = ViewBindings.findChildViewById(rootView, id);
      if (previewTitle == null) {
        break missingId;
      }

      id = R.id.tv_gif_template;
      AppCompatTextView tvGifTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvGifTemplate == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all six
      // lookups have succeeded.
      return new ItemComPostPreviewBinding((LinearLayout) rootView, ivMediaPlaceholder, ivPlay,
          ivPreviewBackground, previewContainer, previewTitle, tvGifTemplate);
    }
    // id keeps the failed ID, so a missing tv_gif_template leads to a message ending in
    // package:id/tv_gif_template.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
