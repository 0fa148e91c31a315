/*
 * Holds typed references to the views of the dialog_sort layout: a cancel and an OK text view, two
 * radio buttons in a radio group, a card, and the root FrameLayout. Both inflate overloads end in
 * bind. Callers can also pass an already inflated root to bind directly. bind resolves every view
 * once and throws, naming the first ID it cannot find, so an instance it returns never holds a
 * null field.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class DialogSortBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnOk;

  @NonNull
  public final AppCompatRadioButton btnTime;

  @NonNull
  public final AppCompatRadioButton btnTopical;

  @NonNull
  public final CardView cvDialog;

  /**
   * frame is not looked up by ID: bind sets it to the root view itself, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final RadioGroup rgSort;

  private DialogSortBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView btnCancel,
      @NonNull AppCompatTextView btnOk, @NonNull AppCompatRadioButton btnTime,
      @NonNull AppCompatRadioButton btnTopical, @NonNull CardView cvDialog,
      @NonNull FrameLayout frame, @NonNull RadioGroup rgSort) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.btnTime = btnTime;
    this.btnTopical = btnTopical;
    this.cvDialog = cvDialog;
    this.frame = frame;
    this.rgSort = rgSort;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes from the XML have no container to
    // be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then attached by hand below, so parent only
    // supplies layout parameters for the root. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSortBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out of this labeled block leaves
    // id holding the ID that was not found. Lookups run in this order, so if both btnOk and rgSort
    // were missing, the message would name btnOk.
    missingId: {
      id = R.id.btnCancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      AppCompatTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btnTime;
      AppCompatRadioButton btnTime = ViewBindings.findChildViewById(rootView, id);
      if (btnTime == null) {
        break missingId;
      }

      id = R.id.btnTopical;
      AppCompatRadioButton btnTopical = ViewBindings.findChildViewById(rootView, id);
      if (btnTopical == null) {
        break missingId;
      }

      id = R.id.cvDialog;
      CardView cvDialog = ViewBindings.findChildViewById(rootView, id);
      if (cvDialog == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a FrameLayout,
      // before any remaining lookup runs.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.rgSort;
      RadioGroup rgSort = ViewBindings.findChildViewById(rootView, id);
      if (rgSort == null) {
        break missingId;
      }

      return new DialogSortBinding((FrameLayout) rootView, btnCancel, btnOk, btnTime, btnTopical,
          cvDialog, frame, rgSort);
    }
    // The resource name, for example a package:id/entry form, makes the error readable. The local
    // variable may share the label's name because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
