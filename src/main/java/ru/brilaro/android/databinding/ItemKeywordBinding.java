/*
 * Binds the item_keyword layout: a LinearLayout root holding an image view, action, and a text
 * view, keyword. Each inflate overload inflates the layout and passes the root to bind. bind finds
 * both children by id, action first, and throws a NullPointerException naming the first one
 * missing.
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

public final class ItemKeywordBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView action;

  @NonNull
  public final AppCompatTextView keyword;

  @NonNull
  private final LinearLayout rootView;

  private ItemKeywordBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView action,
      @NonNull AppCompatTextView keyword) {
    this.rootView = rootView;
    this.action = action;
    this.keyword = keyword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeywordBinding bind(@NonNull View rootView) {
    // Set before each search so that the error path reports the view whose lookup failed.
    int id;
    // Every break skips the return and reaches the exception; a successful run never gets past the
    // return at the block's end.
    missingId: {
      id = R.id.action;
      // Looked up first: with both children absent, the message names R.id.action, not
      // R.id.keyword.
      AppCompatImageView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.keyword;
      AppCompatTextView keyword = ViewBindings.findChildViewById(rootView, id);
      if (keyword == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after both lookups succeed.
      return new ItemKeywordBinding((LinearLayout) rootView, action, keyword);
    }
    // getResourceName expands the id into its full resource name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_keyword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
