/*
 * Wraps the item_duplicate_text layout: a FrameLayout root with an AppCompatTextView tvPercent and
 * a ScaledTextView tvText. bind checks tvPercent first, then tvText, and throws a
 * NullPointerException naming the first id it cannot find. Both inflate overloads return through
 * bind.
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
import ru.brilaro.android.controls.ScaledTextView;

public final class ItemDuplicateTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvPercent;

  /**
   * Typed as ScaledTextView, so the lookup in bind casts to that class, and a plain TextView under
   * id tvText would throw ClassCastException.
   */
  @NonNull
  public final ScaledTextView tvText;

  private ItemDuplicateTextBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvPercent, @NonNull ScaledTextView tvText) {
    this.rootView = rootView;
    this.tvPercent = tvPercent;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDuplicateTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDuplicateTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent still provides layout params. Attaching happens only
    // through the addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_duplicate_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDuplicateTextBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported.
    int id;
    // Example: with tvPercent present and tvText absent, id is left as R.id.tvText, so the message
    // ends with that view's full resource name.
    missingId: {
      id = R.id.tvPercent;
      AppCompatTextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tvText;
      ScaledTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException on this cast.
      return new ItemDuplicateTextBinding((FrameLayout) rootView, tvPercent, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
