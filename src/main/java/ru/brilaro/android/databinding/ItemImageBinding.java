/*
 * Holds typed references to the item_image layout: a ConstraintLayout root, three image views and
 * two text views. bind searches below the root for each id in a fixed order and builds the binding
 * only once all five are found. Each inflate overload inflates the layout, optionally attaches it,
 * then delegates to bind. The root stays private and is reached through getRoot, which returns it
 * as a ConstraintLayout.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ItemImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivMediaPlaceholder;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivPreviewBackground;

  @NonNull
  public final AppCompatTextView previewTitle;

  @NonNull
  public final AppCompatTextView tvGifTemplate;

  private ItemImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivMediaPlaceholder, @NonNull AppCompatImageView ivPlay,
      @NonNull AppCompatImageView ivPreviewBackground, @NonNull AppCompatTextView previewTitle,
      @NonNull AppCompatTextView tvGifTemplate) {
    this.rootView = rootView;
    this.ivMediaPlaceholder = ivMediaPlaceholder;
    this.ivPlay = ivPlay;
    this.ivPreviewBackground = ivPreviewBackground;
    this.previewTitle = previewTitle;
    this.tvGifTemplate = tvGifTemplate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageBinding bind(@NonNull View rootView) {
    // Always holds the id currently being searched, so the error path below can name the view that
    // was not found.
    int id;
    // The block ends in a return, so control can only leave it by a break, and every break lands
    // on the exception below.
    missingId: {
      // The lookup order sets which id is reported when several are missing. If ivPlay and
      // previewTitle are both absent, the message names ivPlay.
      id = R.id.ivMediaPlaceholder;
      AppCompatImageView ivMediaPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaPlaceholder == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivPreviewBackground;
      AppCompatImageView ivPreviewBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewBackground == null) {
        break missingId;
      }

      id = R.id.previewTitle;
      AppCompatTextView previewTitle = ViewBindings.findChildViewById(rootView, id);
      if (previewTitle == null) {
        break missingId;
      }

      id = R.id.tvGifTemplate;
      AppCompatTextView tvGifTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvGifTemplate == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ItemImageBinding((ConstraintLayout) rootView, ivMediaPlaceholder, ivPlay,
          ivPreviewBackground, previewTitle, tvGifTemplate);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // ends in id/ivPlay when ivPlay was the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent the root gets no layout params from a parent. With a parent, params come
    // from it, and the view is attached only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
