/*
 * Binds the comment-report layout to an object with one final field per required view, so callers
 * read views by field instead of by ID. The inflate overloads inflate fragment_report_comment and
 * hand the root to bind, and bind can also be called on an existing view. bind looks up eighteen
 * IDs in declaration order and throws on the first one missing. No included sub-layouts appear
 * here, so every field holds a view directly.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;

/**
 * The private constructor means bind is the single way to obtain an instance, which guarantees
 * that none of the fields is null.
 */
public final class FragmentReportCommentBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialRadioButton reportCommentAbuse;

  @NonNull
  public final MaterialRadioButton reportCommentBullying;

  @NonNull
  public final MaterialButton reportCommentCancel;

  @NonNull
  public final ImageView reportCommentCloseImage;

  @NonNull
  public final TextInputEditText reportCommentCommentEditText;

  @NonNull
  public final TextInputLayout reportCommentCommentLayout;

  /**
   * A ConstraintLayout helper, found by ID like any other child, so it must exist in the layout
   * for bind to succeed.
   */
  @NonNull
  public final Group reportCommentGroup;

  /**
   * A second ConstraintLayout nested inside the root, separate from rootView even though it shares
   * that type.
   */
  @NonNull
  public final ConstraintLayout reportCommentHeaderLayout;

  @NonNull
  public final MaterialRadioButton reportCommentOther;

  @NonNull
  public final MaterialRadioButton reportCommentPersonalData;

  @NonNull
  public final MaterialRadioButton reportCommentProhibitedContent;

  @NonNull
  public final RadioGroup reportCommentRadioGroup;

  @NonNull
  public final MaterialRadioButton reportCommentSpam;

  @NonNull
  public final MaterialButton reportCommentSubmit;

  @NonNull
  public final MaterialTextView reportCommentTitle;

  @NonNull
  public final MaterialRadioButton reportCommentViolationNSFW;

  @NonNull
  public final MaterialRadioButton reportCommentViolationOrder;

  @NonNull
  public final MaterialRadioButton reportCommentViolence;

  /**
   * Plain field assignment; all validation has already happened in bind.
   */
  private FragmentReportCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialRadioButton reportCommentAbuse,
      @NonNull MaterialRadioButton reportCommentBullying,
      @NonNull MaterialButton reportCommentCancel, @NonNull ImageView reportCommentCloseImage,
      @NonNull TextInputEditText reportCommentCommentEditText,
      @NonNull TextInputLayout reportCommentCommentLayout, @NonNull Group reportCommentGroup,
      @NonNull ConstraintLayout reportCommentHeaderLayout,
      @NonNull MaterialRadioButton reportCommentOther,
      @NonNull MaterialRadioButton reportCommentPersonalData,
      @NonNull MaterialRadioButton reportCommentProhibitedContent,
      @NonNull RadioGroup reportCommentRadioGroup, @NonNull MaterialRadioButton reportCommentSpam,
      @NonNull MaterialButton reportCommentSubmit, @NonNull MaterialTextView reportCommentTitle,
      @NonNull MaterialRadioButton reportCommentViolationNSFW,
      @NonNull MaterialRadioButton reportCommentViolationOrder,
      @NonNull MaterialRadioButton reportCommentViolence) {
    this.rootView = rootView;
    this.reportCommentAbuse = reportCommentAbuse;
    this.reportCommentBullying = reportCommentBullying;
    this.reportCommentCancel = reportCommentCancel;
    this.reportCommentCloseImage = reportCommentCloseImage;
    this.reportCommentCommentEditText = reportCommentCommentEditText;
    this.reportCommentCommentLayout = reportCommentCommentLayout;
    this.reportCommentGroup = reportCommentGroup;
    this.reportCommentHeaderLayout = reportCommentHeaderLayout;
    this.reportCommentOther = reportCommentOther;
    this.reportCommentPersonalData = reportCommentPersonalData;
    this.reportCommentProhibitedContent = reportCommentProhibitedContent;
    this.reportCommentRadioGroup = reportCommentRadioGroup;
    this.reportCommentSpam = reportCommentSpam;
    this.reportCommentSubmit = reportCommentSubmit;
    this.reportCommentTitle = reportCommentTitle;
    this.reportCommentViolationNSFW = reportCommentViolationNSFW;
    this.reportCommentViolationOrder = reportCommentViolationOrder;
    this.reportCommentViolence = reportCommentViolence;
  }

  /**
   * Returns the stored root without any lookup, so repeated calls are cheap and yield the same
   * object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to calling the three-argument overload with no parent and no attaching; layout
   * parameters of the root are then not derived from any container.
   */
  @NonNull
  public static FragmentReportCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView below, while parent still shapes the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_report_comment, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required ID among the views inside rootView, in a fixed order, and builds the
   * binding only when every one is found.
   */
  @NonNull
  public static FragmentReportCommentBinding bind(@NonNull View rootView) {
    // Holds the ID currently being searched, so the code after the labeled block can report it.
    int id;
    // Every failed check breaks out of this block, and the only other exit is the return at its
    // end.
    missingId: {
      // id is set before each lookup, so on failure it names the missing view. For example, if
      // reportCommentSpam is missing, the first twelve lookups succeed, id becomes
      // R.id.reportCommentSpam, and the remaining five are skipped.
      id = R.id.reportCommentAbuse;
      // The generic lookup casts to the variable's declared type, so a view with the right ID but
      // the wrong class throws ClassCastException rather than returning null.
      MaterialRadioButton reportCommentAbuse = ViewBindings.findChildViewById(rootView, id);
      if (reportCommentAbuse == null) {
        break missingId;
      }

      id = R.id.reportCommentBullying;
      MaterialRadioButton reportCommentBullying = ViewBindings.findChildViewById(rootView, id);
      if (reportCommentBullying == null) {
        break missingId;
      }

      id = R.id.reportCommentCancel;
      MaterialButton reportCommentCancel = ViewBindings.findChildViewById(rootView, id);
      if (reportCommentCancel == null) {
        break missingId;
      }

      id = R.id.reportCommentCloseImage;
      ImageView reportCommentCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (reportCommentCloseImage == null) {
        break missingId;
      }

      id = R.id.reportCommentCommentEditText;
      TextInputEditText reportCommentCommentEditText = ViewBindings.findChildViewById(rootView, id);
      if (reportCommentCommentEditText == null) {
        break missingId;
      }

      id = R.id.reportCommentCommentLayout;
      TextInputLayout reportCommentCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportCommentCommentLayout == null) {
        break missingId;
      }

      // Null here means the layout lacks this ID; the check treats the helper exactly like a
      // visible view.
      id = R.id.reportCommentGroup;
      Group reportCommentGroup = ViewBindings.findChildViewById(rootView, id);
      if (reportCommentGroup == null) {
        break missingId;
      }

      id = R.id.reportCommentHeaderLayout;
      // The lookup can also match this nested layout because findChildViewById searches the views
      // inside rootView.
      ConstraintLayout reportCommentHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportCommentHeaderLayout == null) {
        break missingId;
      }

      id = R.id.reportCommentOther;
      MaterialRadioButton reportCommentOther = ViewBindings.findChildViewById(rootView, id);
      if (reportCommentOther == null) {
        break missingId;
      }

      id = R.id.reportCommentPersonalData;
      MaterialRadioButton reportCommentPersonalData = ViewBindings.findChildViewById(rootView, id);
      if (reportCommentPersonalData == null) {
        break missingId;
      }

      id = R.id.reportCommentProhibitedContent;
      MaterialRadioButton reportCommentProhibitedContent = ViewBindings.findChildViewById(rootView, id);
      if (reportCommentProhibitedContent == null) {
        break missingId;
      }

      id = R.id.reportCommentRadioGroup;
      // The RadioGroup and the nine MaterialRadioButton fields are looked up independently; bind
      // does not check how they are nested.
      RadioGroup reportCommentRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (reportCommentRadioGroup == null) {
        break missingId;
      }

      id = R.id.reportCommentSpam;
      MaterialRadioButton reportCommentSpam = ViewBindings.findChildViewById(rootView, id);
      if (reportCommentSpam == null) {
        break missingId;
      }

      id = R.id.reportCommentSubmit;
      MaterialButton reportCommentSubmit = ViewBindings.findChildViewById(rootView, id);
      if (reportCommentSubmit == null) {
        break missingId;
      }

      id = R.id.reportCommentTitle;
      MaterialTextView reportCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (reportCommentTitle == null) {
        break missingId;
      }

      id = R.id.reportCommentViolationNSFW;
      MaterialRadioButton reportCommentViolationNSFW = ViewBindings.findChildViewById(rootView, id);
      if (reportCommentViolationNSFW == null) {
        break missingId;
      }

      id = R.id.reportCommentViolationOrder;
      MaterialRadioButton reportCommentViolationOrder = ViewBindings.findChildViewById(rootView, id);
      if (reportCommentViolationOrder == null) {
        break missingId;
      }

      id = R.id.reportCommentViolence;
      // Final check; getting past it means all eighteen IDs resolved.
      MaterialRadioButton reportCommentViolence = ViewBindings.findChildViewById(rootView, id);
      if (reportCommentViolence == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters. Nine arguments share the
      // MaterialRadioButton type, so a swapped pair would compile but bind the wrong buttons. A
      // root that is not a ConstraintLayout fails at the cast here.
      return new FragmentReportCommentBinding((ConstraintLayout) rootView, reportCommentAbuse,
          reportCommentBullying, reportCommentCancel, reportCommentCloseImage,
          reportCommentCommentEditText, reportCommentCommentLayout, reportCommentGroup,
          reportCommentHeaderLayout, reportCommentOther, reportCommentPersonalData,
          reportCommentProhibitedContent, reportCommentRadioGroup, reportCommentSpam,
          reportCommentSubmit, reportCommentTitle, reportCommentViolationNSFW,
          reportCommentViolationOrder, reportCommentViolence);
    }
    // Converts the numeric id back to its package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a missing view with a NullPointerException, so callers that recover from this case
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
