/*
 * Binds the item_image_new layout: a FrameLayout root holding one ImageView, postImage. Both
 * inflate overloads inflate the layout and pass its root to bind. bind looks up postImage and
 * either returns the binding or throws a NullPointerException naming the missing id.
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

import ru.brilaro.android.R;

public final class ItemImageNewBinding implements ViewBinding {
  @NonNull
  public final ImageView postImage;

  @NonNull
  private final FrameLayout rootView;

  private ItemImageNewBinding(@NonNull FrameLayout rootView, @NonNull ImageView postImage) {
    this.rootView = rootView;
    this.postImage = postImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageNewBinding bind(@NonNull View rootView) {
    // With a single required child, the id constant is used directly instead of a tracked id
    // variable. The search runs among the root's descendants.
    ImageView postImage = ViewBindings.findChildViewById(rootView, R.id.postImage);
    if (postImage == null) {
      // Reached only when postImage is absent; the message carries the full resource name of
      // R.id.postImage.
      String missingId = rootView.getResources().getResourceName(R.id.postImage);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ItemImageNewBinding((FrameLayout) rootView, postImage);
  }

  @NonNull
  public static ItemImageNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView means attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_image_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
