/*
 * Binds the ignore-keyword row, a FrameLayout whose one referenced child is the keyword title text
 * view. The inflate overloads inflate the row and end in bind. bind resolves the title by id and
 * throws a NullPointerException carrying the resource name when it is missing, so a returned
 * binding never has a null title.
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

public final class ItemIgnoreKeywordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView keywordTitle;

  private ItemIgnoreKeywordBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView keywordTitle) {
    this.rootView = rootView;
    this.keywordTitle = keywordTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIgnoreKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and false, so no container is
    // involved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIgnoreKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ignore_keyword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIgnoreKeywordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigning id first lets the code after the block name this view in the error message.
      id = R.id.keywordTitle;
      AppCompatTextView keywordTitle = ViewBindings.findChildViewById(rootView, id);
      if (keywordTitle == null) {
        break missingId;
      }

      return new ItemIgnoreKeywordBinding((FrameLayout) rootView, keywordTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
