/*
 * Wraps the item_community_tag layout, whose root is itself a MaterialTextView, so tagName and the
 * root are one view. inflate creates the view and hands it to bind, which checks for null, casts
 * the root and wraps it.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;

public final class ItemCommunityTagBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView tagName;

  private ItemCommunityTagBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView tagName) {
    this.rootView = rootView;
    this.tagName = tagName;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching the view. The addView below
    // attaches it only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_community_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityTagBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the text view. A root of any other type throws ClassCastException here.
    MaterialTextView tagName = (MaterialTextView) rootView;

    return new ItemCommunityTagBinding((MaterialTextView) rootView, tagName);
  }
}
