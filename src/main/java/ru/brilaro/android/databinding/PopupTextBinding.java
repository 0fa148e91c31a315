/*
 * Binds the popup_text layout, whose root is itself the single TextView, so no child lookup is
 * done.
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

public final class PopupTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView popupText;

  /**
   * Both arguments are the same TextView instance when built by bind.
   */
  private PopupTextBinding(@NonNull TextView rootView, @NonNull TextView popupText) {
    this.rootView = rootView;
    this.popupText = popupText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTextBinding bind(@NonNull View rootView) {
    // The explicit null check names the argument, as the annotation is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView; popupText then refers to that same
    // root view, so getRoot and popupText return one object.
    TextView rootView_ = (TextView) rootView;
    TextView popupText = rootView_;

    return new PopupTextBinding(rootView_, popupText);
  }
}
