/*
 * Binds a LinearLayout row that contains one AppCompatRadioButton, btnRemove. inflate creates the
 * row without attaching it and adds it to parent only on request. bind then looks up the button by
 * ID and throws with the ID's name if it is absent.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ItemRemovePostsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatRadioButton btnRemove;

  private ItemRemovePostsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatRadioButton btnRemove) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRemovePostsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRemovePostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the row itself rather than
    // the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.item_remove_posts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRemovePostsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_remove;
      // The search covers the row's children only, so the radio button must sit inside the
      // LinearLayout rather than be its root.
      AppCompatRadioButton btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      return new ItemRemovePostsBinding((LinearLayout) rootView, btnRemove);
    }
    // Reached only when btn_remove is missing; the message carries the ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
