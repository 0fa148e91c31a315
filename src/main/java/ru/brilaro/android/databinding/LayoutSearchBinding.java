/*
 * Binds the layout_search layout, a ConstraintLayout root holding an image view and an edit field,
 * and exposes them as searchImage and searchInput. inflate creates the tree and calls bind. bind
 * requires search_image and then search_input, throwing a NullPointerException that names the
 * first absent id.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class LayoutSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView searchImage;

  /**
   * A view under search_input that is not an AppCompatEditText makes the assignment in bind throw
   * ClassCastException rather than break out as missing.
   */
  @NonNull
  public final AppCompatEditText searchInput;

  private LayoutSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView searchImage, @NonNull AppCompatEditText searchInput) {
    this.rootView = rootView;
    this.searchImage = searchImage;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_search, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.search_image;
      AppCompatImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.search_input;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException once both
      // lookups have passed.
      return new LayoutSearchBinding((ConstraintLayout) rootView, searchImage, searchInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
