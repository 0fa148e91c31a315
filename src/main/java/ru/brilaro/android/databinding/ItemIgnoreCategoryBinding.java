/*
 * Binds the ignore-category row, whose FrameLayout root carries a single text view for the
 * category name. Both inflate overloads inflate the row layout and funnel into bind. bind looks
 * the text view up by id and throws a NullPointerException naming that id when it is absent.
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

public final class ItemIgnoreCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView ignoreCategoryName;

  private ItemIgnoreCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull TextView ignoreCategoryName) {
    this.rootView = rootView;
    this.ignoreCategoryName = ignoreCategoryName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIgnoreCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the root's layout params are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIgnoreCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ignore_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIgnoreCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ignore_category_name;
      TextView ignoreCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (ignoreCategoryName == null) {
        break missingId;
      }

      return new ItemIgnoreCategoryBinding((FrameLayout) rootView, ignoreCategoryName);
    }
    // Reached only when the lookup above fails. getResourceName turns the numeric id into its
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
