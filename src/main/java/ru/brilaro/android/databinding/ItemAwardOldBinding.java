/*
 * Gives typed access to the item_award_old layout: a FrameLayout root with a single
 * AppCompatImageView child. The inflate overloads create the view tree and hand its root to bind,
 * which looks up that one child by id and throws if it is absent. Only after the lookup succeeds
 * does the private constructor store the root and the child.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ItemAwardOldBinding implements ViewBinding {
  /**
   * bind casts the supplied view to FrameLayout for this field; a root of another class throws
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivAward;

  private ItemAwardOldBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivAward) {
    this.rootView = rootView;
    this.ivAward = ivAward;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAwardOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAwardOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only supplies layout params, and attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_award_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAwardOldBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // With a single lookup the labelled block can exit only with id equal to R.id.iv_award, so a
    // failure always names that resource.
    missingId: {
      id = R.id.iv_award;
      // findChildViewById returns a generic type, so a view with this id that is not an
      // AppCompatImageView throws ClassCastException on assignment.
      AppCompatImageView ivAward = ViewBindings.findChildViewById(rootView, id);
      if (ivAward == null) {
        break missingId;
      }

      return new ItemAwardOldBinding((FrameLayout) rootView, ivAward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
