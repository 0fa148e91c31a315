/*
 * Binds the rewind indicator: three arrow images and a time label inside a ConstraintLayout that
 * is itself the root. inflate creates a detached root, attaches it to parent only when asked and
 * then binds. bind finds the four children by id and reuses the root itself as vContainer.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ViewRewindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow1;

  @NonNull
  public final ImageView ivArrow2;

  @NonNull
  public final ImageView ivArrow3;

  @NonNull
  public final AppCompatTextView tvRewindTime;

  /**
   * Same object as rootView; it is not searched by id.
   */
  @NonNull
  public final ConstraintLayout vContainer;

  private ViewRewindBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrow1,
      @NonNull ImageView ivArrow2, @NonNull ImageView ivArrow3,
      @NonNull AppCompatTextView tvRewindTime, @NonNull ConstraintLayout vContainer) {
    this.rootView = rootView;
    this.ivArrow1 = ivArrow1;
    this.ivArrow2 = ivArrow2;
    this.ivArrow3 = ivArrow3;
    this.tvRewindTime = tvRewindTime;
    this.vContainer = vContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRewindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes have no parent to resolve
    // against and the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRewindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for parent
    // while leaving attachment to the check below. When attachToParent is true, parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.view_rewind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRewindBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name the missing one.
    int id;
    missingId: {
      id = R.id.ivArrow1;
      ImageView ivArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow1 == null) {
        break missingId;
      }

      id = R.id.ivArrow2;
      ImageView ivArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow2 == null) {
        break missingId;
      }

      id = R.id.ivArrow3;
      ImageView ivArrow3 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow3 == null) {
        break missingId;
      }

      id = R.id.tvRewindTime;
      AppCompatTextView tvRewindTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRewindTime == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children, never the root itself, so the
      // container is taken from rootView by cast. A root that is not a ConstraintLayout throws
      // ClassCastException.
      ConstraintLayout vContainer = (ConstraintLayout) rootView;

      return new ViewRewindBinding((ConstraintLayout) rootView, ivArrow1, ivArrow2, ivArrow3,
          tvRewindTime, vContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
