/*
 * Wraps the item_category_chips layout, a FrameLayout root holding a LinearLayout container and
 * two text views, and exposes them as final fields. Both inflate overloads build the view tree and
 * pass it to bind. bind looks up each child by ID, and the private constructor runs only after all
 * three are found, so every field of an instance is non-null.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;

public final class ItemCategoryChipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout categoryContainer;

  @NonNull
  public final MaterialTextView categoryTitle;

  @NonNull
  public final MaterialTextView postsCount;

  private ItemCategoryChipsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout categoryContainer, @NonNull MaterialTextView categoryTitle,
      @NonNull MaterialTextView postsCount) {
    this.rootView = rootView;
    this.categoryContainer = categoryContainer;
    this.categoryTitle = categoryTitle;
    this.postsCount = postsCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryChipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryChipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means a given parent only supplies layout parameters, and the returned
    // view is the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_category_chips, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryChipsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; its ID is then reported.
    int id;
    missingId: {
      id = R.id.category_container;
      LinearLayout categoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoryContainer == null) {
        break missingId;
      }

      id = R.id.category_title;
      MaterialTextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.posts_count;
      MaterialTextView postsCount = ViewBindings.findChildViewById(rootView, id);
      if (postsCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout, for example when a
      // view from another layout is passed in.
      return new ItemCategoryChipsBinding((FrameLayout) rootView, categoryContainer, categoryTitle,
          postsCount);
    }
    // getResourceName gives the full name, for example package:id/posts_count when only the third
    // lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
