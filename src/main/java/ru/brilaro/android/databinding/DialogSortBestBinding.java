/*
 * Holds typed references to the dialog_sort_best layout under a LinearLayout root: a RadioGroup,
 * five radio buttons, two date TextViews and a switch. inflate creates the layout and passes its
 * root to bind, which resolves each of the nine children by ID and throws on the first one
 * missing. The radio buttons are looked up from the root, not through sortPeriod. Their nesting in
 * the layout does not matter as long as their IDs are present below the root.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class DialogSortBestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatRadioButton all;

  @NonNull
  public final SwitchCompat bestHideVisitedSwitch;

  @NonNull
  public final AppCompatRadioButton dates;

  @NonNull
  public final AppCompatRadioButton day;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final AppCompatRadioButton month;

  /**
   * Looked up separately from the radio buttons, each of which also has its own field.
   */
  @NonNull
  public final RadioGroup sortPeriod;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final AppCompatRadioButton week;

  private DialogSortBestBinding(@NonNull LinearLayout rootView, @NonNull AppCompatRadioButton all,
      @NonNull SwitchCompat bestHideVisitedSwitch, @NonNull AppCompatRadioButton dates,
      @NonNull AppCompatRadioButton day, @NonNull TextView endDate,
      @NonNull AppCompatRadioButton month, @NonNull RadioGroup sortPeriod,
      @NonNull TextView startDate, @NonNull AppCompatRadioButton week) {
    this.rootView = rootView;
    this.all = all;
    this.bestHideVisitedSwitch = bestHideVisitedSwitch;
    this.dates = dates;
    this.day = day;
    this.endDate = endDate;
    this.month = month;
    this.sortPeriod = sortPeriod;
    this.startDate = startDate;
    this.week = week;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSortBestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSortBestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below by addView rather than by the inflater, so a true value
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sort_best, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSortBestBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so the failure branch knows which view was missing.
    int id;
    missingId: {
      id = R.id.all;
      AppCompatRadioButton all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.bestHideVisitedSwitch;
      SwitchCompat bestHideVisitedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bestHideVisitedSwitch == null) {
        break missingId;
      }

      id = R.id.dates;
      AppCompatRadioButton dates = ViewBindings.findChildViewById(rootView, id);
      if (dates == null) {
        break missingId;
      }

      id = R.id.day;
      AppCompatRadioButton day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      // Example: if endDate and week are both absent, the block breaks here and the message names
      // endDate. week is never looked up.
      id = R.id.endDate;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.month;
      AppCompatRadioButton month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.sortPeriod;
      RadioGroup sortPeriod = ViewBindings.findChildViewById(rootView, id);
      if (sortPeriod == null) {
        break missingId;
      }

      id = R.id.startDate;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.week;
      AppCompatRadioButton week = ViewBindings.findChildViewById(rootView, id);
      if (week == null) {
        break missingId;
      }

      // Reached only after all nine lookups have succeeded, so every field is non-null.
      return new DialogSortBestBinding((LinearLayout) rootView, all, bestHideVisitedSwitch, dates,
          day, endDate, month, sortPeriod, startDate, week);
    }
    // getResourceName turns the integer ID into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
