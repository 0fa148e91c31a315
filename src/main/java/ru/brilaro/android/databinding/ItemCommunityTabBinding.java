/*
 * Wraps the item_community_tab layout, whose root is itself a single AppCompatTextView, so there
 * are no child views to look up.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import ru.brilaro.android.R;

public final class ItemCommunityTabBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private ItemCommunityTabBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a given parent only supplies layout params, and attaching is
    // left to addView below.
    View root = inflater.inflate(R.layout.item_community_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityTabBinding bind(@NonNull View rootView) {
    // The null check is the only guard on the root; the cast below throws ClassCastException if
    // the root is some other view type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemCommunityTabBinding((AppCompatTextView) rootView);
  }
}
