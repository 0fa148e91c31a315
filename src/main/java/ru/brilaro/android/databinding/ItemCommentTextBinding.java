/*
 * Wraps the item_comment_text layout, whose root is a single MaterialTextView. That one view is
 * exposed both by getRoot and as commentText. bind does no lookups; it rejects a null root and
 * casts it.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;

public final class ItemCommentTextBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView commentText;

  private ItemCommentTextBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView commentText) {
    this.rootView = rootView;
    this.commentText = commentText;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so attachToParent alone decides whether the view is added. A
    // true value needs a non-null parent.
    View root = inflater.inflate(R.layout.item_comment_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentTextBinding bind(@NonNull View rootView) {
    // Checked despite the annotation, so a null root fails with the message rootView rather than
    // at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the text view itself, so a root of any other class throws a ClassCastException.
    MaterialTextView commentText = (MaterialTextView) rootView;

    return new ItemCommentTextBinding((MaterialTextView) rootView, commentText);
  }
}
