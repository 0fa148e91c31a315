/*
 * Wraps the item_draft_image layout: a ConstraintLayout root holding a view with id disabled, a
 * progress bar, the draft image and a retry image. bind looks up all four children in that order
 * and throws naming the first one not found, so a returned binding never holds a null field.
 * inflate creates the view and passes it to bind.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ItemDraftImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View disabled;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final ImageView postDraftImage;

  @NonNull
  public final ImageView retry;

  private ItemDraftImageBinding(@NonNull ConstraintLayout rootView, @NonNull View disabled,
      @NonNull ProgressBar loadingProgress, @NonNull ImageView postDraftImage,
      @NonNull ImageView retry) {
    this.rootView = rootView;
    this.disabled = disabled;
    this.loadingProgress = loadingProgress;
    this.postDraftImage = postDraftImage;
    this.retry = retry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDraftImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDraftImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent provide layout params without attaching the view. addView attaches
    // it only on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_draft_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDraftImageBinding bind(@NonNull View rootView) {
    // On a missing child, id holds its resource id for the error below.
    int id;
    // Every lookup follows the same steps: set id, search, break on null. For example, if disabled
    // and loadingProgress are found but post_draft_image is not, the break leaves id at
    // R.id.post_draft_image and the lookup for retry never runs.
    missingId: {
      id = R.id.disabled;
      View disabled = ViewBindings.findChildViewById(rootView, id);
      if (disabled == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.post_draft_image;
      ImageView postDraftImage = ViewBindings.findChildViewById(rootView, id);
      if (postDraftImage == null) {
        break missingId;
      }

      id = R.id.retry;
      ImageView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemDraftImageBinding((ConstraintLayout) rootView, disabled, loadingProgress,
          postDraftImage, retry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
