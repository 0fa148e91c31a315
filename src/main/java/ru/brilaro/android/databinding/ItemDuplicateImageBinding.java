/*
 * Wraps the item_duplicate_image layout: a FrameLayout root holding two AppCompatImageViews, an
 * ImageView and an AppCompatTextView, each found by id. Both inflate overloads delegate to bind.
 * bind checks ivImage, ivMediaPlaceholder, ivPlay and tvPercent in that order and throws a
 * NullPointerException naming the first one missing.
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

public final class ItemDuplicateImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivMediaPlaceholder;

  /**
   * Typed as plain ImageView, unlike the two other image fields, so only ImageView methods are
   * reachable on it without a cast.
   */
  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final AppCompatTextView tvPercent;

  private ItemDuplicateImageBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivMediaPlaceholder,
      @NonNull ImageView ivPlay, @NonNull AppCompatTextView tvPercent) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivMediaPlaceholder = ivMediaPlaceholder;
    this.ivPlay = ivPlay;
    this.tvPercent = tvPercent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDuplicateImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDuplicateImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent supplies layout params. The root is added to
    // parent only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_duplicate_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDuplicateImageBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported.
    int id;
    // Example: with ivPlay and tvPercent both missing, the lookups of ivImage and
    // ivMediaPlaceholder succeed, the break comes at ivPlay, and id holds R.id.ivPlay for the
    // message.
    missingId: {
      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivMediaPlaceholder;
      AppCompatImageView ivMediaPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaPlaceholder == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      // The found view is cast to the declared variable type on assignment, so a view of an
      // unrelated class under this id throws ClassCastException instead of the missing-view error.
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      AppCompatTextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root class throws ClassCastException.
      return new ItemDuplicateImageBinding((FrameLayout) rootView, ivImage, ivMediaPlaceholder,
          ivPlay, tvPercent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
