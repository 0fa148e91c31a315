/*
 * Wraps an item_tag_input view in typed access to its addTagBtn chip. Inflation goes through the
 * three-argument inflate, which inflates without attaching and adds the root to parent only when
 * asked. It then hands the root to bind, which throws a NullPointerException naming the chip's
 * resource when the chip is absent.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

import ru.brilaro.android.R;

/**
 * Binds item_tag_input: the "add tag" chip at the end of a post's tag chips.
 */
public final class ItemTagInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Chip addTagBtn;

  private ItemTagInputBinding(@NonNull FrameLayout rootView, @NonNull Chip addTagBtn) {
    this.rootView = rootView;
    this.addTagBtn = addTagBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching still lets the inflater size the root from the parent's
    // layout params.
    View root = inflater.inflate(R.layout.item_tag_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagInputBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.addTagBtn;
      Chip addTagBtn = ViewBindings.findChildViewById(rootView, id);
      if (addTagBtn == null) {
        break missingId;
      }

      // Reached only when the chip was found. Casting the root to FrameLayout throws
      // ClassCastException for any other root type.
      return new ItemTagInputBinding((FrameLayout) rootView, addTagBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
