/*
 * Binds the dialog_report layout, rooted at a FrameLayout, to typed fields: six radio buttons, a
 * RadioGroup, cancel and OK text views, and a progress view from com.briletec.controls. The
 * inflate overloads inflate the layout and hand the root to bind. bind resolves ten children by ID
 * in a fixed order and takes frame from the root itself. It returns one instance only when every
 * child is found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletec.controls.ProgressBar;

import ru.brilaro.android.R;

public final class DialogReportBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The six radio buttons are held as separate fields next to rgReasons, and bind finds each one
   * from the root, not from inside the group.
   */
  @NonNull
  public final AppCompatRadioButton btnAbuse;

  @NonNull
  public final AppCompatRadioButton btnBully;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatRadioButton btnConf;

  @NonNull
  public final AppCompatRadioButton btnNsfw;

  @NonNull
  public final AppCompatTextView btnOk;

  @NonNull
  public final AppCompatRadioButton btnOther;

  @NonNull
  public final AppCompatRadioButton btnSpam;

  /**
   * The same object as rootView, taken by casting the root rather than by ID.
   */
  @NonNull
  public final FrameLayout frame;

  /**
   * This is the ProgressBar from com.briletec.controls, not the platform one; a view of
   * another class under R.id.progress fails with ClassCastException at the lookup.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RadioGroup rgReasons;

  private DialogReportBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatRadioButton btnAbuse, @NonNull AppCompatRadioButton btnBully,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatRadioButton btnConf,
      @NonNull AppCompatRadioButton btnNsfw, @NonNull AppCompatTextView btnOk,
      @NonNull AppCompatRadioButton btnOther, @NonNull AppCompatRadioButton btnSpam,
      @NonNull FrameLayout frame, @NonNull ProgressBar progress, @NonNull RadioGroup rgReasons) {
    this.rootView = rootView;
    this.btnAbuse = btnAbuse;
    this.btnBully = btnBully;
    this.btnCancel = btnCancel;
    this.btnConf = btnConf;
    this.btnNsfw = btnNsfw;
    this.btnOk = btnOk;
    this.btnOther = btnOther;
    this.btnSpam = btnSpam;
    this.frame = frame;
    this.progress = progress;
    this.rgReasons = rgReasons;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent for layout params only; it joins parent just when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id changes before every lookup so that a break leaves it on the ID that failed; with
      // several missing, the earliest in this order is named.
      id = R.id.btnAbuse;
      // The result type is inferred from the variable, so a view of another class under this ID
      // throws ClassCastException here instead of the missing-view error.
      AppCompatRadioButton btnAbuse = ViewBindings.findChildViewById(rootView, id);
      if (btnAbuse == null) {
        break missingId;
      }

      id = R.id.btnBully;
      AppCompatRadioButton btnBully = ViewBindings.findChildViewById(rootView, id);
      if (btnBully == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConf;
      AppCompatRadioButton btnConf = ViewBindings.findChildViewById(rootView, id);
      if (btnConf == null) {
        break missingId;
      }

      id = R.id.btnNsfw;
      AppCompatRadioButton btnNsfw = ViewBindings.findChildViewById(rootView, id);
      if (btnNsfw == null) {
        break missingId;
      }

      id = R.id.btnOk;
      AppCompatTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btnOther;
      AppCompatRadioButton btnOther = ViewBindings.findChildViewById(rootView, id);
      if (btnOther == null) {
        break missingId;
      }

      id = R.id.btnSpam;
      AppCompatRadioButton btnSpam = ViewBindings.findChildViewById(rootView, id);
      if (btnSpam == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after the eight button
      // lookups have passed.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rgReasons;
      RadioGroup rgReasons = ViewBindings.findChildViewById(rootView, id);
      if (rgReasons == null) {
        break missingId;
      }

      return new DialogReportBinding((FrameLayout) rootView, btnAbuse, btnBully, btnCancel, btnConf,
          btnNsfw, btnOk, btnOther, btnSpam, frame, progress, rgReasons);
    }
    // getResourceName gives the package:type/entry name of the failed ID, so the message reads as
    // a resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
