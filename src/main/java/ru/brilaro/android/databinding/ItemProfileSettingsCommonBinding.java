/*
 * Binds a layout whose root is a single MaterialRadioButton, exposed both as the root and as
 * itemTv, with no child lookups. inflate builds the view detached, optionally adds it to parent,
 * then hands it to bind.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

import ru.brilaro.android.R;

public final class ItemProfileSettingsCommonBinding implements ViewBinding {
  @NonNull
  private final MaterialRadioButton rootView;

  @NonNull
  public final MaterialRadioButton itemTv;

  private ItemProfileSettingsCommonBinding(@NonNull MaterialRadioButton rootView,
      @NonNull MaterialRadioButton itemTv) {
    this.rootView = rootView;
    this.itemTv = itemTv;
  }

  @Override
  @NonNull
  public MaterialRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileSettingsCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileSettingsCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build matching layout parameters while leaving
    // attachment to the check below; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_profile_settings_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileSettingsCommonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // itemTv and the root are the same object; both casts throw ClassCastException if rootView is
    // not a MaterialRadioButton.
    MaterialRadioButton itemTv = (MaterialRadioButton) rootView;

    return new ItemProfileSettingsCommonBinding((MaterialRadioButton) rootView, itemTv);
  }
}
