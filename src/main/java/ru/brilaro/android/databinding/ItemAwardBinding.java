/*
 * Binds the item_award layout, whose root is one ImageView and nothing else. bind rejects null and
 * casts the root, so getRoot and awardItem refer to the same view.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.brilaro.android.R;

public final class ItemAwardBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Same object as rootView; both come from one cast in bind.
   */
  @NonNull
  public final ImageView awardItem;

  private ItemAwardBinding(@NonNull ImageView rootView, @NonNull ImageView awardItem) {
    this.rootView = rootView;
    this.awardItem = awardItem;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so layout params come from parent; attachToParent true then needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAwardBinding bind(@NonNull View rootView) {
    // Guards against null, which the cast below would otherwise accept; a non-ImageView root
    // throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView awardItem = (ImageView) rootView;

    return new ItemAwardBinding((ImageView) rootView, awardItem);
  }
}
