/*
 * Binds the item_comment_shimmer layout's background frame and image to public fields under a
 * ConstraintLayout root. Both inflate overloads inflate without attaching, add the root to the
 * parent only on request, and pass it to bind. bind looks up the background and then the image,
 * building the holder only if both exist, and otherwise throws with the first absent id.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ItemCommentShimmerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout commentShimmerBackground;

  @NonNull
  public final ImageView commentShimmerImage;

  private ItemCommentShimmerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout commentShimmerBackground, @NonNull ImageView commentShimmerImage) {
    this.rootView = rootView;
    this.commentShimmerBackground = commentShimmerBackground;
    this.commentShimmerImage = commentShimmerImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. When attachToParent is true it is also used
    // for addView, so it must be non-null then.
    View root = inflater.inflate(R.layout.item_comment_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentShimmerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Any null lookup breaks out, skipping the constructor and landing on the throw after this
    // block.
    missingId: {
      id = R.id.commentShimmerBackground;
      FrameLayout commentShimmerBackground = ViewBindings.findChildViewById(rootView, id);
      if (commentShimmerBackground == null) {
        break missingId;
      }

      id = R.id.commentShimmerImage;
      ImageView commentShimmerImage = ViewBindings.findChildViewById(rootView, id);
      if (commentShimmerImage == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws a ClassCastException here, after both lookups
      // succeeded.
      return new ItemCommentShimmerBinding((ConstraintLayout) rootView, commentShimmerBackground,
          commentShimmerImage);
    }
    // Since the lookups run in field order, a root with neither child reports
    // commentShimmerBackground, the first one tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
