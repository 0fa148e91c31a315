/*
 * Wraps the item_margin layout by keeping only its root view. bind neither casts nor looks up
 * children, so any root view type is accepted.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.brilaro.android.R;

public final class ItemMarginBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemMarginBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarginBinding bind(@NonNull View rootView) {
    // Without this check a null root would be stored, since no cast or lookup would touch it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast here, so the root can be any View subclass.
    return new ItemMarginBinding(rootView);
  }

  @NonNull
  public static ItemMarginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView runs only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_margin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
