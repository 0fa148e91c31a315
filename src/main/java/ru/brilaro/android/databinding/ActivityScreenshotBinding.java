/*
 * Wraps the screenshot layout, whose root is the only bound view: inflate builds
 * R.layout.activity_screenshot and bind casts that root to ImageView.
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

public final class ActivityScreenshotBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * The same object as rootView, exposed under its own name because the ImageView is the whole
   * layout.
   */
  @NonNull
  public final ImageView screenshotImageView;

  private ActivityScreenshotBinding(@NonNull ImageView rootView,
      @NonNull ImageView screenshotImageView) {
    this.rootView = rootView;
    this.screenshotImageView = screenshotImageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenshotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_screenshot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenshotBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so this check is what keeps a null root out of the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView throws ClassCastException here; no child lookup is needed.
    ImageView screenshotImageView = (ImageView) rootView;

    return new ActivityScreenshotBinding((ImageView) rootView, screenshotImageView);
  }
}
