/*
 * Binds the item_comment_quote layout's icon and text views to public fields under a
 * ConstraintLayout root. inflate inflates the layout, attaches it only when asked, and always
 * finishes in bind. bind looks up the icon and then the text by id and throws a
 * NullPointerException naming whichever is found absent first.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;

public final class ItemCommentQuoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView commentQuoteIcon;

  @NonNull
  public final MaterialTextView commentQuoteText;

  private ItemCommentQuoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView commentQuoteIcon, @NonNull MaterialTextView commentQuoteText) {
    this.rootView = rootView;
    this.commentQuoteIcon = commentQuoteIcon;
    this.commentQuoteText = commentQuoteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentQuoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentQuoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends its layout params, but attaching is done separately below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_comment_quote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentQuoteBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A null lookup breaks out of this block, so the constructor runs only when both children were
    // found.
    missingId: {
      id = R.id.commentQuoteIcon;
      ImageView commentQuoteIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentQuoteIcon == null) {
        break missingId;
      }

      id = R.id.commentQuoteText;
      MaterialTextView commentQuoteText = ViewBindings.findChildViewById(rootView, id);
      if (commentQuoteText == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another class fails with a
      // ClassCastException at this point.
      return new ItemCommentQuoteBinding((ConstraintLayout) rootView, commentQuoteIcon,
          commentQuoteText);
    }
    // Because the icon is looked up first, a root lacking both children reports commentQuoteIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
