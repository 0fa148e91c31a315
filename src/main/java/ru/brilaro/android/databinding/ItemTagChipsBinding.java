/*
 * Inflates or wraps an item_tag_chips view and checks that it contains the tagTitle TextView
 * before handing out typed references. Both inflate overloads inflate without attaching, add the
 * root to parent only when asked, and then go through bind, so every instance passes the same
 * check.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

/**
 * Typed references to the views of item_tag_chips: a clickable root holding the selectable tag title.
 */
public final class ItemTagChipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tagTitle;

  private ItemTagChipsBinding(@NonNull FrameLayout rootView, @NonNull TextView tagTitle) {
    this.rootView = rootView;
    this.tagTitle = tagTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagChipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagChipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the item's own root rather than the parent,
    // which bind needs. Attaching is done separately below.
    View root = inflater.inflate(R.layout.item_tag_chips, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagChipsBinding bind(@NonNull View rootView) {
    int id = R.id.tagTitle;
    TextView tagTitle = ViewBindings.findChildViewById(rootView, id);
    if (tagTitle == null) {
      // The message names the missing view by its resource name rather than the raw id number.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast to FrameLayout, so any other root type throws ClassCastException.
    return new ItemTagChipsBinding((FrameLayout) rootView, tagTitle);
  }
}
