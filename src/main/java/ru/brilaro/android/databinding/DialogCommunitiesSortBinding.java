/*
 * Binds dialog_communities_sort, whose root is a CardView containing a label, a RadioGroup and
 * three radio buttons. Each inflate overload builds the tree and defers to bind. bind finds each
 * child in a fixed order, stops at the first one absent and throws with its resource name;
 * otherwise the private constructor stores all six references.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class DialogCommunitiesSortBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView labelSort;

  /**
   * The group and its buttons are separate fields. bind does not check that the buttons sit inside
   * the group, only that each id exists somewhere under the root.
   */
  @NonNull
  public final RadioGroup sort;

  @NonNull
  public final AppCompatRadioButton subscribersCount;

  @NonNull
  public final AppCompatRadioButton time;

  @NonNull
  public final AppCompatRadioButton topical;

  /**
   * Private; every instance comes from bind with all references already checked for null.
   */
  private DialogCommunitiesSortBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView labelSort, @NonNull RadioGroup sort,
      @NonNull AppCompatRadioButton subscribersCount, @NonNull AppCompatRadioButton time,
      @NonNull AppCompatRadioButton topical) {
    this.rootView = rootView;
    this.labelSort = labelSort;
    this.sort = sort;
    this.subscribersCount = subscribersCount;
    this.time = time;
    this.topical = topical;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommunitiesSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommunitiesSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent with attachToRoot false gives the root suitable layout params while
    // still returning the CardView itself.
    View root = inflater.inflate(R.layout.dialog_communities_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommunitiesSortBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.label_sort;
      AppCompatTextView labelSort = ViewBindings.findChildViewById(rootView, id);
      if (labelSort == null) {
        break missingId;
      }

      id = R.id.sort;
      // The lookup is generic, so the view carrying this id must be a RadioGroup, or the
      // assignment throws ClassCastException.
      RadioGroup sort = ViewBindings.findChildViewById(rootView, id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.subscribers_count;
      AppCompatRadioButton subscribersCount = ViewBindings.findChildViewById(rootView, id);
      if (subscribersCount == null) {
        break missingId;
      }

      // The short ids time and topical are used exactly as they appear in R.id; renaming them in
      // the layout requires matching changes here.
      id = R.id.time;
      AppCompatRadioButton time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.topical;
      AppCompatRadioButton topical = ViewBindings.findChildViewById(rootView, id);
      if (topical == null) {
        break missingId;
      }

      // The cast requires a CardView root, and a different root type throws ClassCastException.
      return new DialogCommunitiesSortBinding((CardView) rootView, labelSort, sort, subscribersCount,
          time, topical);
    }
    // Example: if label_sort, sort and subscribers_count are found but time is not, id equals
    // R.id.time and the message names it; topical is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
