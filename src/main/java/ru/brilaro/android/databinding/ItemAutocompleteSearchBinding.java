/*
 * Gives typed access to the item_autocomplete_search layout, a LinearLayout root with an avatar
 * image and a title text under it. The inflate overloads create the views and delegate to bind,
 * which resolves both children by id before the private constructor runs. A missing child ends in
 * an exception naming its id, so every instance returned holds all three views.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ItemAutocompleteSearchBinding implements ViewBinding {
  /**
   * bind casts the supplied view to LinearLayout to fill this, so a root of any other class throws
   * ClassCastException before a binding exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final AppCompatTextView title;

  private ItemAutocompleteSearchBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView avatar, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutocompleteSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutocompleteSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater only derives layout params from parent;
    // when attachToParent is true the view is added afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_autocomplete_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutocompleteSearchBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Because id is reassigned before each search, its value at the break is the first child not
    // found; if avatar is missing, title is never searched.
    missingId: {
      id = R.id.avatar;
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemAutocompleteSearchBinding((LinearLayout) rootView, avatar, title);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
