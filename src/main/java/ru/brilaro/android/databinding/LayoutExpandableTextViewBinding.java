/*
 * Binds the layout_expandable_text_view layout: a LinearLayout root, a LinesCountNotifierTextView
 * and an AppCompatTextView under read_more. Views come either from inflate, which creates the tree
 * and calls bind, or from bind called on an existing tree. bind checks
 * lines_counts_notifier_text_view first and read_more second, so when both are missing the
 * exception names lines_counts_notifier_text_view.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;
import ru.brilaro.android.decorations.LinesCountNotifierTextView;

public final class LayoutExpandableTextViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinesCountNotifierTextView linesCountsNotifierTextView;

  /**
   * The view under read_more must be an AppCompatTextView or a subclass of it, since the
   * assignment in bind casts to that type and otherwise throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView readMore;

  private LayoutExpandableTextViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinesCountNotifierTextView linesCountsNotifierTextView,
      @NonNull AppCompatTextView readMore) {
    this.rootView = rootView;
    this.linesCountsNotifierTextView = linesCountsNotifierTextView;
    this.readMore = readMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExpandableTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExpandableTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_expandable_text_view, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExpandableTextViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lines_counts_notifier_text_view;
      LinesCountNotifierTextView linesCountsNotifierTextView = ViewBindings.findChildViewById(rootView, id);
      if (linesCountsNotifierTextView == null) {
        break missingId;
      }

      id = R.id.read_more;
      AppCompatTextView readMore = ViewBindings.findChildViewById(rootView, id);
      if (readMore == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root class throws ClassCastException here, after
      // both child lookups have succeeded.
      return new LayoutExpandableTextViewBinding((LinearLayout) rootView,
          linesCountsNotifierTextView, readMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
