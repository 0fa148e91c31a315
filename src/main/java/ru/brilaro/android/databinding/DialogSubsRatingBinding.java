/*
 * Binds the dialog_subs_rating layout: a rating choice made through two radio buttons in rgRating,
 * cancel and OK text views, a card, a progress view, and the root FrameLayout. inflate creates the
 * view tree and returns bind's result. bind looks up seven children by ID in a fixed order, takes
 * the root itself as frame, and stops at the first absent view with an exception naming its
 * resource ID. A returned binding therefore has every public field set.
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

import com.briletec.controls.ProgressBar;

import ru.brilaro.android.R;

/**
 * Typed references to the views of dialog_subs_rating. vProgress is the
 * com.briletec.controls ProgressBar, not the platform widget.
 */
public final class DialogSubsRatingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatRadioButton btnAny;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnOk;

  @NonNull
  public final AppCompatRadioButton btnPositive;

  @NonNull
  public final CardView cvDialog;

  /**
   * The root view, not a child found by ID; it is the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout frame;

  /**
   * rgRating groups btnAny and btnPositive, which are also kept as separate fields. Callers can
   * query the group's checked ID or each button directly.
   */
  @NonNull
  public final RadioGroup rgRating;

  @NonNull
  public final ProgressBar vProgress;

  private DialogSubsRatingBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatRadioButton btnAny, @NonNull AppCompatTextView btnCancel,
      @NonNull AppCompatTextView btnOk, @NonNull AppCompatRadioButton btnPositive,
      @NonNull CardView cvDialog, @NonNull FrameLayout frame, @NonNull RadioGroup rgRating,
      @NonNull ProgressBar vProgress) {
    this.rootView = rootView;
    this.btnAny = btnAny;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.btnPositive = btnPositive;
    this.cvDialog = cvDialog;
    this.frame = frame;
    this.rgRating = rgRating;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubsRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full form with a null parent and attachToParent false, leaving the caller to place
    // getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubsRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the check below does it, so parent only affects the
    // root's layout parameters unless attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_subs_rating, parent, false);
    if (attachToParent) {
      // Needs a non-null parent, since it is reached only when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubsRatingBinding bind(@NonNull View rootView) {
    int id;
    // Checks run btnAny, btnCancel, btnOk, btnPositive, cvDialog, rgRating, vProgress. Because id
    // is overwritten before each search, a break leaves it at the first ID in that order that was
    // not found.
    missingId: {
      id = R.id.btnAny;
      AppCompatRadioButton btnAny = ViewBindings.findChildViewById(rootView, id);
      if (btnAny == null) {
        break missingId;
      }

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

      id = R.id.btnPositive;
      AppCompatRadioButton btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.cvDialog;
      CardView cvDialog = ViewBindings.findChildViewById(rootView, id);
      if (cvDialog == null) {
        break missingId;
      }

      // The cast happens between lookups, so a root of the wrong type throws ClassCastException
      // even if rgRating or vProgress would also be missing.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.rgRating;
      RadioGroup rgRating = ViewBindings.findChildViewById(rootView, id);
      if (rgRating == null) {
        break missingId;
      }

      id = R.id.vProgress;
      // The lookup is typed to the imported ProgressBar, so a view with this ID of an unrelated
      // class would fail when assigned here.
      ProgressBar vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      return new DialogSubsRatingBinding((FrameLayout) rootView, btnAny, btnCancel, btnOk,
          btnPositive, cvDialog, frame, rgRating, vProgress);
    }
    // Looks up the resource name of the failing ID so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
