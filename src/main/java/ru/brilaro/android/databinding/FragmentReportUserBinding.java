/*
 * Binds the report-user layout, R.layout.fragment_report_user, to typed fields. Either inflate
 * overload loads the layout and passes the resulting tree to bind. bind finds thirteen child views
 * by id and hands them, with the ConstraintLayout root, to the private constructor. A caller can
 * also call bind directly on a tree it inflated itself. The finished object holds nothing but
 * references into that one tree.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;
import ru.brilaro.android.common.view.toolbar.CustomMaterialToolbar;

public final class FragmentReportUserBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialCheckBox ignoreUserCheckBox;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references. bind still treats it
   * as an ordinary child that must exist under its id, exactly like reportUserGroup below.
   */
  @NonNull
  public final Group ignoreUserGroup;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialCardView reportButtonContainer;

  @NonNull
  public final RecyclerView reportReasons;

  @NonNull
  public final MaterialButton reportUserClose;

  @NonNull
  public final TextInputEditText reportUserCommentEditText;

  @NonNull
  public final TextInputLayout reportUserCommentLayout;

  @NonNull
  public final Group reportUserGroup;

  @NonNull
  public final MaterialButton reportUserSubmit;

  @NonNull
  public final MaterialTextView reportUserSuccessLabel;

  @NonNull
  public final CustomMaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null; the constructor just stores them.
   */
  private FragmentReportUserBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull MaterialCheckBox ignoreUserCheckBox, @NonNull Group ignoreUserGroup,
      @NonNull ProgressBar progress, @NonNull MaterialCardView reportButtonContainer,
      @NonNull RecyclerView reportReasons, @NonNull MaterialButton reportUserClose,
      @NonNull TextInputEditText reportUserCommentEditText,
      @NonNull TextInputLayout reportUserCommentLayout, @NonNull Group reportUserGroup,
      @NonNull MaterialButton reportUserSubmit, @NonNull MaterialTextView reportUserSuccessLabel,
      @NonNull CustomMaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.ignoreUserCheckBox = ignoreUserCheckBox;
    this.ignoreUserGroup = ignoreUserGroup;
    this.progress = progress;
    this.reportButtonContainer = reportButtonContainer;
    this.reportReasons = reportReasons;
    this.reportUserClose = reportUserClose;
    this.reportUserCommentEditText = reportUserCommentEditText;
    this.reportUserCommentLayout = reportUserCommentLayout;
    this.reportUserGroup = reportUserGroup;
    this.reportUserSubmit = reportUserSubmit;
    this.reportUserSuccessLabel = reportUserSuccessLabel;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so root layout attributes get no parent layout params and nothing is
   * attached; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentReportUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent, which is what bind needs. Passing parent still lets the inflater build layout params
    // suited to it.
    View root = inflater.inflate(R.layout.fragment_report_user, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException, so that
    // combination requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below, so when several views are missing the exception names the
   * first in this sequence. rootView must also be a ConstraintLayout, or the cast in the return
   * throws ClassCastException.
   */
  @NonNull
  public static FragmentReportUserBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the shared error path on the first missing view.
    int id;
    // id is assigned before each lookup and the break leaves it unchanged, so after the block it
    // still holds the id that failed.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.ignore_user_check_box;
      MaterialCheckBox ignoreUserCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ignoreUserCheckBox == null) {
        break missingId;
      }

      id = R.id.ignore_user_group;
      Group ignoreUserGroup = ViewBindings.findChildViewById(rootView, id);
      if (ignoreUserGroup == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.report_button_container;
      MaterialCardView reportButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (reportButtonContainer == null) {
        break missingId;
      }

      id = R.id.report_reasons;
      RecyclerView reportReasons = ViewBindings.findChildViewById(rootView, id);
      if (reportReasons == null) {
        break missingId;
      }

      id = R.id.report_user_close;
      MaterialButton reportUserClose = ViewBindings.findChildViewById(rootView, id);
      if (reportUserClose == null) {
        break missingId;
      }

      id = R.id.report_user_comment_edit_text;
      TextInputEditText reportUserCommentEditText = ViewBindings.findChildViewById(rootView, id);
      if (reportUserCommentEditText == null) {
        break missingId;
      }

      id = R.id.report_user_comment_layout;
      TextInputLayout reportUserCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportUserCommentLayout == null) {
        break missingId;
      }

      id = R.id.report_user_group;
      Group reportUserGroup = ViewBindings.findChildViewById(rootView, id);
      if (reportUserGroup == null) {
        break missingId;
      }

      id = R.id.report_user_submit;
      MaterialButton reportUserSubmit = ViewBindings.findChildViewById(rootView, id);
      if (reportUserSubmit == null) {
        break missingId;
      }

      id = R.id.report_user_success_label;
      MaterialTextView reportUserSuccessLabel = ViewBindings.findChildViewById(rootView, id);
      if (reportUserSuccessLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomMaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null, which is what lets the @NonNull
      // fields hold.
      return new FragmentReportUserBinding((ConstraintLayout) rootView, appbar, ignoreUserCheckBox,
          ignoreUserGroup, progress, reportButtonContainer, reportReasons, reportUserClose,
          reportUserCommentEditText, reportUserCommentLayout, reportUserGroup, reportUserSubmit,
          reportUserSuccessLabel, toolbar);
    }
    // Example: if report_user_submit is absent, the eleven earlier lookups have passed and id
    // equals R.id.report_user_submit. getResourceName gives a name of the form
    // package:id/report_user_submit, appended to the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
