/*
 * Binds a layout made of a single ImageView: the root is itself commentImage, so bind looks up no
 * children and only casts the root.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.brilaro.android.R;

public final class ItemCommentImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView commentImage;

  private ItemCommentImageBinding(@NonNull ImageView rootView, @NonNull ImageView commentImage) {
    this.rootView = rootView;
    this.commentImage = commentImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_comment_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentImageBinding bind(@NonNull View rootView) {
    // An explicit check, despite the annotation, that gives a null root a NullPointerException
    // labelled with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another view class throws ClassCastException here. After this, getRoot() and
    // commentImage return the same ImageView.
    ImageView commentImage = (ImageView) rootView;

    return new ItemCommentImageBinding((ImageView) rootView, commentImage);
  }
}
