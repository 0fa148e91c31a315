/*
 * Holds typed references to the views of the item_text_block layout. inflate inflates the layout,
 * optionally adds it to a parent, and passes the root to bind. bind looks up each required child
 * by id and builds the binding only when every lookup succeeds; otherwise it throws with the
 * missing id's resource name.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.controls.ImageInputEditText;

import ru.brilaro.android.R;

/**
 * Binds item_text_block: the text field of a post editor text block and the gradient over its bottom edge.
 */
public final class ItemTextBlockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageInputEditText etText;

  @NonNull
  public final View vBottomGradient;

  private ItemTextBlockBinding(@NonNull FrameLayout rootView, @NonNull ImageInputEditText etText, @NonNull View vBottomGradient) {
    this.rootView = rootView;
    this.etText = etText;
    this.vBottomGradient = vBottomGradient;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand, so bind receives the
    // layout's own root. Passing attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_text_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextBlockBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a lookup finds nothing, the break leaves
    // id naming the missing view.
    missingId:
    {
      id = R.id.etText;
      ImageInputEditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.vBottomGradient;
      View vBottomGradient = ViewBindings.findChildViewById(rootView, id);
      if (vBottomGradient == null) {
        break missingId;
      }

      // rootView must be the layout's FrameLayout root; any other view type fails this cast.
      return new ItemTextBlockBinding((FrameLayout) rootView, etText, vBottomGradient);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
