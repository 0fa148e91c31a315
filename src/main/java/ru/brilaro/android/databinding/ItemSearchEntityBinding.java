/*
 * Holds typed references to the views of the item_search_entity layout: two image views, action
 * and avatar, and a title text inside a ConstraintLayout root. inflate creates the tree and hands
 * it to bind, which finds each child by id. bind stops at the first missing child and reports it
 * through an exception; otherwise it returns the filled holder.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

@SuppressWarnings("ALL")
public final class ItemSearchEntityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView action;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final AppCompatTextView title;

  private ItemSearchEntityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView action, @NonNull AppCompatImageView avatar,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.action = action;
    this.avatar = avatar;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchEntityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchEntityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If a parent is given, it only shapes the root's layout params at this point. attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_search_entity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchEntityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run action, avatar, title. For example, a layout lacking both avatar and title
    // reports only avatar, because the break skips the title check.
    missingId: {
      AppCompatImageView action = ViewBindings.findChildViewById(rootView, R.id.action);
      if (action == null) {
        id = R.id.action;
        break missingId;
      }

      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
      if (avatar == null) {
        id = R.id.avatar;
        break missingId;
      }

      AppCompatTextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or the cast throws ClassCastException.
      return new ItemSearchEntityBinding((ConstraintLayout) rootView, action, avatar, title);
    }
    // A NullPointerException is thrown with the resolved name, such as one ending in id/avatar,
    // rather than returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
