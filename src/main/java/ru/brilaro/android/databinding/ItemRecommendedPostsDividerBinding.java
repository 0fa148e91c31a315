/*
 * Binds a divider row made of a title TextView and two line views, all inside a ConstraintLayout
 * root. inflate creates the row detached, optionally adds it to parent, then passes it to bind.
 * bind resolves the three child IDs in order and either returns a binding with all three set or
 * throws, naming the first missing ID.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ItemRecommendedPostsDividerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dividerTitle;

  @NonNull
  public final View lineLeft;

  @NonNull
  public final View lineRight;

  private ItemRecommendedPostsDividerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dividerTitle, @NonNull View lineLeft, @NonNull View lineRight) {
    this.rootView = rootView;
    this.dividerTitle = dividerTitle;
    this.lineLeft = lineLeft;
    this.lineRight = lineRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendedPostsDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendedPostsDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; attachment happens below and only when requested, in
    // which case parent must not be null.
    View root = inflater.inflate(R.layout.item_recommended_posts_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendedPostsDividerBinding bind(@NonNull View rootView) {
    // Records the ID being looked up; with dividerTitle present but line_left absent, id still
    // holds line_left when the code reaches the throw.
    int id;
    missingId: {
      id = R.id.dividerTitle;
      TextView dividerTitle = ViewBindings.findChildViewById(rootView, id);
      if (dividerTitle == null) {
        break missingId;
      }

      id = R.id.line_left;
      View lineLeft = ViewBindings.findChildViewById(rootView, id);
      if (lineLeft == null) {
        break missingId;
      }

      id = R.id.line_right;
      View lineRight = ViewBindings.findChildViewById(rootView, id);
      if (lineRight == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root that is not a
      // ConstraintLayout still fails here with ClassCastException.
      return new ItemRecommendedPostsDividerBinding((ConstraintLayout) rootView, dividerTitle,
          lineLeft, lineRight);
    }
    // Resolves the missing ID's resource name, such as one ending in id/line_right, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
