/*
 * Holds typed references to the views of the report screen layout. There are two ways to get one:
 * inflate builds the tree from R.layout.activity_report and hands its root to bind, or bind is
 * called directly on a tree inflated elsewhere. bind looks up eleven child views by ID and fails
 * fast if any is absent, so a constructed instance never holds a null field. Callers read the
 * public fields and use getRoot as the content view.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ActivityReportBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind requires it to be a ConstraintLayout,
   * or its cast throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonClose;

  @NonNull
  public final Button buttonSend;

  @NonNull
  public final TextView emptyNoteAlert;

  @NonNull
  public final CheckBox ignoreCheckBox;

  /**
   * A ConstraintLayout Group has no visible view of its own. Changing its visibility changes the
   * visibility of the views it references in the layout.
   */
  @NonNull
  public final Group ignoreGroup;

  @NonNull
  public final EditText reasonNote;

  /**
   * Same Group behaviour as ignoreGroup, applied to the views this group references.
   */
  @NonNull
  public final Group reportGroup;

  @NonNull
  public final TextView reportSuccess;

  @NonNull
  public final RecyclerView reportsReasonsRv;

  @NonNull
  public final TextView responseErrorContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityReportBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonClose,
      @NonNull Button buttonSend, @NonNull TextView emptyNoteAlert,
      @NonNull CheckBox ignoreCheckBox, @NonNull Group ignoreGroup, @NonNull EditText reasonNote,
      @NonNull Group reportGroup, @NonNull TextView reportSuccess,
      @NonNull RecyclerView reportsReasonsRv, @NonNull TextView responseErrorContainer,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonSend = buttonSend;
    this.emptyNoteAlert = emptyNoteAlert;
    this.ignoreCheckBox = ignoreCheckBox;
    this.ignoreGroup = ignoreGroup;
    this.reasonNote = reasonNote;
    this.reportGroup = reportGroup;
    this.reportSuccess = reportSuccess;
    this.reportsReasonsRv = reportsReasonsRv;
    this.responseErrorContainer = responseErrorContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attachToRoot false so its layout parameters apply, and
   * the root is then added by hand. Passing attachToParent true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each required lookup stores its ID in id first and leaves the block on the first null
    // result. So id names exactly the view that was missing, and no later lookup is tried. For
    // example, if button_close is found but button_send is not, control jumps past the constructor
    // with id equal to R.id.button_send.
    missingId: {
      id = R.id.button_close;
      Button buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_send;
      Button buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.empty_note_alert;
      TextView emptyNoteAlert = ViewBindings.findChildViewById(rootView, id);
      if (emptyNoteAlert == null) {
        break missingId;
      }

      id = R.id.ignore_check_box;
      CheckBox ignoreCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ignoreCheckBox == null) {
        break missingId;
      }

      id = R.id.ignore_group;
      Group ignoreGroup = ViewBindings.findChildViewById(rootView, id);
      if (ignoreGroup == null) {
        break missingId;
      }

      id = R.id.reason_note;
      EditText reasonNote = ViewBindings.findChildViewById(rootView, id);
      if (reasonNote == null) {
        break missingId;
      }

      id = R.id.report_group;
      Group reportGroup = ViewBindings.findChildViewById(rootView, id);
      if (reportGroup == null) {
        break missingId;
      }

      id = R.id.report_success;
      TextView reportSuccess = ViewBindings.findChildViewById(rootView, id);
      if (reportSuccess == null) {
        break missingId;
      }

      id = R.id.reports_reasons_rv;
      RecyclerView reportsReasonsRv = ViewBindings.findChildViewById(rootView, id);
      if (reportsReasonsRv == null) {
        break missingId;
      }

      id = R.id.response_error_container;
      TextView responseErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (responseErrorContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view.
      return new ActivityReportBinding((ConstraintLayout) rootView, buttonClose, buttonSend,
          emptyNoteAlert, ignoreCheckBox, ignoreGroup, reasonNote, reportGroup, reportSuccess,
          reportsReasonsRv, responseErrorContainer, toolbar);
    }
    // getResourceName turns the numeric ID into its full resource name. In the case above, the
    // message ends with id/button_send.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
