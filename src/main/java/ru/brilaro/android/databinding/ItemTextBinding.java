package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.brilaro.android.R;

/**
 * Binds item_text: the root TextView (id tvText) is also the only bound view, so the layout serves
 * as an ArrayAdapter row and as a post's text block.
 */
public final class ItemTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvText;

  private ItemTextBinding(@NonNull TextView rootView, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so null is rejected before the two casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvText and getRoot() return the same TextView instance.
    TextView tvText = (TextView) rootView;

    return new ItemTextBinding((TextView) rootView, tvText);
  }

  @NonNull
  public static ItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
