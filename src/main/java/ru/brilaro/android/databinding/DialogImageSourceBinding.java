/*
 * Binds the image-source dialog, whose root is a LinearLayout, to its two choice views: a camera
 * source and a gallery source, both plain TextViews. inflate creates the tree from
 * R.layout.dialog_image_source and calls bind. bind finds source_camera and then source_gallery,
 * and throws a NullPointerException naming the first id that is absent. The binding holds no other
 * state; callers attach click handling to the two fields.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class DialogImageSourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sourceCamera;

  @NonNull
  public final TextView sourceGallery;

  private DialogImageSourceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sourceCamera, @NonNull TextView sourceGallery) {
    this.rootView = rootView;
    this.sourceCamera = sourceCamera;
    this.sourceGallery = sourceGallery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageSourceBinding bind(@NonNull View rootView) {
    // Overwritten before each lookup, so after a break it identifies the missing view for the
    // message below.
    int id;
    missingId: {
      id = R.id.source_camera;
      TextView sourceCamera = ViewBindings.findChildViewById(rootView, id);
      if (sourceCamera == null) {
        break missingId;
      }

      id = R.id.source_gallery;
      TextView sourceGallery = ViewBindings.findChildViewById(rootView, id);
      if (sourceGallery == null) {
        break missingId;
      }

      // Both children were found by this point; the cast assumes the layout root is a
      // LinearLayout.
      return new DialogImageSourceBinding((LinearLayout) rootView, sourceCamera, sourceGallery);
    }
    // Reached only by breaking out of the labeled block; getResourceName gives a readable name for
    // the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogImageSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the dialog root. Adding it to parent
    // is done separately, only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_image_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
