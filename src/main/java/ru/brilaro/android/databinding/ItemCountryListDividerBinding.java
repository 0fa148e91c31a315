/*
 * Wraps the item_country_list_divider layout, which exposes no child views, so the binding holds
 * only its root. inflate creates that view, and bind wraps it after a null check.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.brilaro.android.R;

public final class ItemCountryListDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemCountryListDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryListDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryListDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent supplies only layout params. Attaching is done by addView and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_country_list_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryListDividerBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only check bind makes. Any View type is
    // accepted as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemCountryListDividerBinding(rootView);
  }
}
