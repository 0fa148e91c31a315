/*
 * Binds the ignore-divider row, whose layout has no child views referenced by id, so the binding
 * holds only its FrameLayout root. inflate inflates the divider layout and passes the result to
 * bind, which just wraps it.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.brilaro.android.R;

public final class ItemIgnoreDividerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemIgnoreDividerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIgnoreDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIgnoreDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ignore_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIgnoreDividerBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with the message rootView here, instead of
    // producing a binding that holds no root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed, and the cast is the only check on the root's type.
    return new ItemIgnoreDividerBinding((FrameLayout) rootView);
  }
}
