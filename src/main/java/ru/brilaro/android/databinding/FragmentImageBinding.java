/*
 * Binds the fragment_image layout, whose FrameLayout root holds a SubsamplingScaleImageView and an
 * ImageView. inflate builds the tree and hands the root to bind. bind casts the root, then
 * requires both children and throws with the missing id if either is absent.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import ru.brilaro.android.R;

public final class FragmentImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as the root; bind takes it by cast rather than by lookup.
   */
  @NonNull
  public final FrameLayout imageParent;

  @NonNull
  public final SubsamplingScaleImageView ivImage;

  @NonNull
  public final ImageView vProgress;

  private FragmentImageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout imageParent,
      @NonNull SubsamplingScaleImageView ivImage, @NonNull ImageView vProgress) {
    this.rootView = rootView;
    this.imageParent = imageParent;
    this.ivImage = ivImage;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Done before any id is assigned. A wrong root type fails here with ClassCastException and
      // never reaches the missing-id message that reads id.
      FrameLayout imageParent = (FrameLayout) rootView;

      id = R.id.ivImage;
      SubsamplingScaleImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // Checked second, so vProgress is reported only when ivImage was found.
      id = R.id.vProgress;
      ImageView vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      return new FragmentImageBinding((FrameLayout) rootView, imageParent, ivImage, vProgress);
    }
    // For example, if ivImage is absent, id is R.id.ivImage and the text ends in id/ivImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
