/*
 * Gives typed access to the image viewer layout: inflate builds the tree from
 * R.layout.fragment_image_viewer and passes its root to bind. bind looks up the one required
 * child, a SubsamplingScaleImageView, and wraps it with the root in an immutable holder, or throws
 * if the child is missing. Callers can also call bind directly on a tree they have already
 * inflated.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import ru.brilaro.android.R;

public final class FragmentImageViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SubsamplingScaleImageView imageView;

  @NonNull
  public final ConstraintLayout imageViewerContainer;

  private FragmentImageViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubsamplingScaleImageView imageView,
      @NonNull ConstraintLayout imageViewerContainer) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageViewerContainer = imageViewerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters without attaching the view. Attaching is
    // done separately below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageViewerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.image_view;
      SubsamplingScaleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The container is the root view itself, not a child, so it is taken by cast rather than by
      // lookup. As a result, getRoot and imageViewerContainer return the same object, and a root
      // that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout imageViewerContainer = (ConstraintLayout) rootView;

      return new FragmentImageViewerBinding((ConstraintLayout) rootView, imageView,
          imageViewerContainer);
    }
    // Reached only through the break, while id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
