/*
 * Wraps the item_duplicate_media layout: a FrameLayout root with an AppCompatImageView
 * duplicate_image and an AppCompatTextView duplicate_relevance. bind looks both up in that order
 * and builds the binding only if both exist. Otherwise it throws a NullPointerException carrying
 * the resource name of the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ItemDuplicateMediaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView duplicateImage;

  @NonNull
  public final AppCompatTextView duplicateRelevance;

  private ItemDuplicateMediaBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView duplicateImage,
      @NonNull AppCompatTextView duplicateRelevance) {
    this.rootView = rootView;
    this.duplicateImage = duplicateImage;
    this.duplicateRelevance = duplicateRelevance;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDuplicateMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDuplicateMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the parent's layout params on the root without attaching it. The
    // addView below attaches it only on request, and a null parent there throws.
    View root = inflater.inflate(R.layout.item_duplicate_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDuplicateMediaBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported.
    int id;
    missingId: {
      id = R.id.duplicate_image;
      // If duplicate_image is missing, the block ends here and duplicate_relevance is never looked
      // up, so the message names duplicate_image even when both views are absent.
      AppCompatImageView duplicateImage = ViewBindings.findChildViewById(rootView, id);
      if (duplicateImage == null) {
        break missingId;
      }

      id = R.id.duplicate_relevance;
      AppCompatTextView duplicateRelevance = ViewBindings.findChildViewById(rootView, id);
      if (duplicateRelevance == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout root; another root class throws ClassCastException.
      return new ItemDuplicateMediaBinding((FrameLayout) rootView, duplicateImage,
          duplicateRelevance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
