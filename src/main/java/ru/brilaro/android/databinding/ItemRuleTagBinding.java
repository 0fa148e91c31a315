/*
 * Holds typed references to the views of the item_rule_tag layout: a FrameLayout root with a
 * FrameLayout btnTag and a text view tvTag. Both inflate overloads end in bind, which looks up the
 * children and builds the holder, and bind also works on a view inflated elsewhere.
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

@SuppressWarnings("ALL")
public final class ItemRuleTagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnTag;

  @NonNull
  public final AppCompatTextView tvTag;

  private ItemRuleTagBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnTag,
      @NonNull AppCompatTextView tvTag) {
    this.rootView = rootView;
    this.btnTag = btnTag;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRuleTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRuleTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here. Attaching happens in the next
    // step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rule_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRuleTagBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup stores its id and leaves this block. Only the first missing view is
    // reported, and btnTag is checked before tvTag.
    missingId: {
      FrameLayout btnTag = ViewBindings.findChildViewById(rootView, R.id.btnTag);
      if (btnTag == null) {
        id = R.id.btnTag;
        break missingId;
      }

      AppCompatTextView tvTag = ViewBindings.findChildViewById(rootView, R.id.tvTag);
      if (tvTag == null) {
        id = R.id.tvTag;
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout.
      return new ItemRuleTagBinding((FrameLayout) rootView, btnTag, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
