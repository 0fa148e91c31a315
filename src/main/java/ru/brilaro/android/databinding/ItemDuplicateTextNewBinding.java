/*
 * Wraps the item_duplicate_text_new layout, whose root is a LinearLayout rather than the
 * FrameLayout of item_duplicate_text. The root holds two AppCompatTextViews, duplicate_relevance
 * and duplicate_text. bind looks them up in that order and returns a binding only when both exist.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ItemDuplicateTextNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView duplicateRelevance;

  @NonNull
  public final AppCompatTextView duplicateText;

  private ItemDuplicateTextNewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView duplicateRelevance, @NonNull AppCompatTextView duplicateText) {
    this.rootView = rootView;
    this.duplicateRelevance = duplicateRelevance;
    this.duplicateText = duplicateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDuplicateTextNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDuplicateTextNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false applies the parent's layout params without attaching the view. The
    // addView below attaches it only when attachToParent is true, and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_duplicate_text_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDuplicateTextNewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported.
    int id;
    // duplicate_relevance is checked first, so if both views are missing, only duplicate_relevance
    // appears in the message.
    missingId: {
      id = R.id.duplicate_relevance;
      AppCompatTextView duplicateRelevance = ViewBindings.findChildViewById(rootView, id);
      if (duplicateRelevance == null) {
        break missingId;
      }

      id = R.id.duplicate_text;
      AppCompatTextView duplicateText = ViewBindings.findChildViewById(rootView, id);
      if (duplicateText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a FrameLayout or any other root throws
      // ClassCastException here.
      return new ItemDuplicateTextNewBinding((LinearLayout) rootView, duplicateRelevance,
          duplicateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
