/*
 * Binds the dialog_sort_new layout: a LinearLayout root holding two switches, one for hiding
 * visited items and one labelled by ID as sorting by time. inflate builds the layout and always
 * finishes through bind. bind looks up both switches and throws an exception carrying the resource
 * name of the first one missing.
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

public final class DialogSortNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat hideVisitedSwitch;

  /**
   * sortByTime is a SwitchCompat, so its state is read as checked or unchecked rather than as a
   * choice in a radio group.
   */
  @NonNull
  public final SwitchCompat sortByTime;

  private DialogSortNewBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat hideVisitedSwitch, @NonNull SwitchCompat sortByTime) {
    this.rootView = rootView;
    this.hideVisitedSwitch = hideVisitedSwitch;
    this.sortByTime = sortByTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSortNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSortNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached; when attachToParent is true, it is added to parent below,
    // and parent must then not be null.
    View root = inflater.inflate(R.layout.dialog_sort_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSortNewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. If hideVisitedSwitch is missing, the message names it even if
    // sortByTime is missing too.
    missingId: {
      id = R.id.hideVisitedSwitch;
      SwitchCompat hideVisitedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (hideVisitedSwitch == null) {
        break missingId;
      }

      id = R.id.sortByTime;
      SwitchCompat sortByTime = ViewBindings.findChildViewById(rootView, id);
      if (sortByTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise the cast throws before the binding is built.
      return new DialogSortNewBinding((LinearLayout) rootView, hideVisitedSwitch, sortByTime);
    }
    // Maps the failing numeric ID to a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
