/*
 * Binds the item_info layout, which is a single MaterialTextView acting as both root and infoText.
 * bind checks for null and casts. Each inflate overload inflates the layout and hands its root to
 * bind.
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

public final class ItemInfoBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  /**
   * Same object as rootView, so changing its text changes the root view itself.
   */
  @NonNull
  public final MaterialTextView infoText;

  private ItemInfoBinding(@NonNull MaterialTextView rootView, @NonNull MaterialTextView infoText) {
    this.rootView = rootView;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoBinding bind(@NonNull View rootView) {
    // Both casts below accept null, so without this check a null root would produce a binding
    // holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root is a MaterialTextView.
    MaterialTextView infoText = (MaterialTextView) rootView;

    return new ItemInfoBinding((MaterialTextView) rootView, infoText);
  }

  @NonNull
  public static ItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next lines, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
