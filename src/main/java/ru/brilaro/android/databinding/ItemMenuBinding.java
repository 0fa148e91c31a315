/*
 * Binds the item_menu layout: a FrameLayout root holding one text view, etAction. Each inflate
 * overload inflates the layout and calls bind. bind looks up etAction and throws a
 * NullPointerException naming R.id.etAction if it is missing.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ItemMenuBinding implements ViewBinding {
  /**
   * Despite the et prefix, the shown type is an AppCompatTextView found below the root.
   */
  @NonNull
  public final AppCompatTextView etAction;

  @NonNull
  private final FrameLayout rootView;

  private ItemMenuBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView etAction) {
    this.rootView = rootView;
    this.etAction = etAction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuBinding bind(@NonNull View rootView) {
    // A single lookup using the constant directly; no tracked id variable is needed with one
    // child.
    AppCompatTextView etAction = ViewBindings.findChildViewById(rootView, R.id.etAction);
    if (etAction == null) {
      String missingId = rootView.getResources().getResourceName(R.id.etAction);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the layout root is not a FrameLayout.
    return new ItemMenuBinding((FrameLayout) rootView, etAction);
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
