/*
 * Looks up the end and start remove icons and the title of an item_tag_new view and holds them as
 * typed fields beside the ConstraintLayout root. Both inflate overloads end in bind, which checks
 * the three views in the order endRemoveIcon, startRemoveIcon, title. It stops at the first one
 * missing, so a layout lacking several of them reports only the first.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;

/**
 * Binds item_tag_new: a clickable tag chip with its title and the remove icons before and after it.
 */
public final class ItemTagNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout endRemoveIcon;

  @NonNull
  public final FrameLayout startRemoveIcon;

  @NonNull
  public final MaterialTextView title;

  private ItemTagNewBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout endRemoveIcon, @NonNull FrameLayout startRemoveIcon, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.endRemoveIcon = endRemoveIcon;
    this.startRemoveIcon = startRemoveIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tag_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagNewBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // id is set before each lookup, so after a break it still names the missing view. For
      // example, a layout with a title but no startRemoveIcon reports startRemoveIcon.
      id = R.id.endRemoveIcon;
      FrameLayout endRemoveIcon = ViewBindings.findChildViewById(rootView, id);
      if (endRemoveIcon == null) {
        break missingId;
      }

      id = R.id.startRemoveIcon;
      FrameLayout startRemoveIcon = ViewBindings.findChildViewById(rootView, id);
      if (startRemoveIcon == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ItemTagNewBinding((ConstraintLayout) rootView, endRemoveIcon, startRemoveIcon, title);
    }
    // Turns the failing id into its resource name for the message instead of showing the raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
