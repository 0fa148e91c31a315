/*
 * Wraps the item_available_login layout, whose root is itself a single TextView. bind does no
 * child lookup; it only checks for null and casts, so getRoot and availableNickname return the
 * same object.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.brilaro.android.R;

public final class ItemAvailableLoginBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Set from the same cast as rootView, so it is the root view itself.
   */
  @NonNull
  public final TextView availableNickname;

  private ItemAvailableLoginBinding(@NonNull TextView rootView,
      @NonNull TextView availableNickname) {
    this.rootView = rootView;
    this.availableNickname = availableNickname;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvailableLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvailableLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build its layout params; the manual addView means
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_available_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvailableLoginBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null argument would yield a binding
    // with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView availableNickname = (TextView) rootView;

    return new ItemAvailableLoginBinding((TextView) rootView, availableNickname);
  }
}
