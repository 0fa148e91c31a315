/*
 * Binds the dialog_video_source layout, a LinearLayout root with three text views offering camera,
 * gallery and link as sources. inflate builds the views and passes the root to bind. bind locates
 * each text view by ID and returns them together, or throws naming the first ID it cannot find.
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

public final class DialogVideoSourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain TextView, so any TextView subclass in the layout satisfies the lookup for
   * these fields.
   */
  @NonNull
  public final TextView sourceCamera;

  @NonNull
  public final TextView sourceGallery;

  @NonNull
  public final TextView sourceLink;

  private DialogVideoSourceBinding(@NonNull LinearLayout rootView, @NonNull TextView sourceCamera,
      @NonNull TextView sourceGallery, @NonNull TextView sourceLink) {
    this.rootView = rootView;
    this.sourceCamera = sourceCamera;
    this.sourceGallery = sourceGallery;
    this.sourceLink = sourceLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; the optional addView below does the attaching and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_video_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoSourceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves it at the missing view. Camera is checked
    // before gallery and gallery before link.
    missingId: {
      // The resource IDs use underscores, such as source_camera, while the fields are camelCase,
      // so a missing view is reported by its layout ID, not by its field name.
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

      id = R.id.source_link;
      TextView sourceLink = ViewBindings.findChildViewById(rootView, id);
      if (sourceLink == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws ClassCastException if the layout's root element is of
      // another type.
      return new DialogVideoSourceBinding((LinearLayout) rootView, sourceCamera, sourceGallery,
          sourceLink);
    }
    // Resolves the numeric ID to a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
