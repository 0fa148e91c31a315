/*
 * Binds the dialog_sort_fresh layout, which has a LinearLayout root and a single hide-visited
 * switch. inflate creates the views and passes the root to bind. bind either returns the binding
 * with the switch found, or throws an exception naming its ID.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class DialogSortFreshBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat freshHideVisitedSwitch;

  private DialogSortFreshBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat freshHideVisitedSwitch) {
    this.rootView = rootView;
    this.freshHideVisitedSwitch = freshHideVisitedSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSortFreshBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSortFreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater itself; addView below adds the root when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sort_fresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSortFreshBinding bind(@NonNull View rootView) {
    int id;
    // With only one required view, the labeled block can exit in just one way, with id set to the
    // switch's ID.
    missingId: {
      id = R.id.freshHideVisitedSwitch;
      SwitchCompat freshHideVisitedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (freshHideVisitedSwitch == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root element of the layout is of
      // another type.
      return new DialogSortFreshBinding((LinearLayout) rootView, freshHideVisitedSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
