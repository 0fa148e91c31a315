/*
 * Binds the comment footer layout and exposes its rating controls, answer and branch controls,
 * counters and progress indicator as typed fields under a ConstraintLayout root. inflate builds
 * the view tree, optionally adds it to a parent, and hands the root to bind. bind resolves all
 * twelve children in a fixed order and either builds the binding or throws for the first ID it
 * cannot find. The binding stores references only and sets no listeners, text or visibility.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.BranchExpandableFrameLayout;
import ru.brilaro.android.controls.ScaledTextView;

public final class ViewCommentFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier brFooter;

  @NonNull
  public final Barrier brRating;

  /**
   * ScaledTextView comes from the app's controls package. The lookup casts to this class, so the
   * layout must declare this type, or a subclass, for this ID.
   */
  @NonNull
  public final ScaledTextView btnAnswer;

  @NonNull
  public final ImageView btnMinus;

  @NonNull
  public final ImageView btnPlus;

  @NonNull
  public final LinearLayout btnShowBranch;

  /**
   * Like the other fields, the lookup casts to this custom class, so a view of another type under
   * efl_show_branch fails with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final BranchExpandableFrameLayout eflShowBranch;

  @NonNull
  public final ImageView ivClock;

  @NonNull
  public final MaterialTextView tvCommentsCount;

  @NonNull
  public final ScaledTextView tvHidedComments;

  @NonNull
  public final MaterialTextView tvRating;

  /**
   * ContentLoadingProgressBar applies a minimum delay and minimum display time when shown and
   * hidden through its show and hide methods. Toggling its visibility directly bypasses that.
   */
  @NonNull
  public final ContentLoadingProgressBar vProgress;

  private ViewCommentFooterBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier brFooter,
      @NonNull Barrier brRating, @NonNull ScaledTextView btnAnswer, @NonNull ImageView btnMinus,
      @NonNull ImageView btnPlus, @NonNull LinearLayout btnShowBranch,
      @NonNull BranchExpandableFrameLayout eflShowBranch, @NonNull ImageView ivClock,
      @NonNull MaterialTextView tvCommentsCount, @NonNull ScaledTextView tvHidedComments,
      @NonNull MaterialTextView tvRating, @NonNull ContentLoadingProgressBar vProgress) {
    this.rootView = rootView;
    this.brFooter = brFooter;
    this.brRating = brRating;
    this.btnAnswer = btnAnswer;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.btnShowBranch = btnShowBranch;
    this.eflShowBranch = eflShowBranch;
    this.ivClock = ivClock;
    this.tvCommentsCount = tvCommentsCount;
    this.tvHidedComments = tvHidedComments;
    this.tvRating = tvRating;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommentFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the root gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommentFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is put off so that parent still shapes the layout parameters. parent may be null
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.view_comment_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommentFooterBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The lookup order decides which ID is reported when several are missing. br_footer is checked
    // first, so a layout lacking both br_footer and v_progress reports br_footer.
    missingId: {
      id = R.id.br_footer;
      Barrier brFooter = ViewBindings.findChildViewById(rootView, id);
      if (brFooter == null) {
        break missingId;
      }

      id = R.id.br_rating;
      Barrier brRating = ViewBindings.findChildViewById(rootView, id);
      if (brRating == null) {
        break missingId;
      }

      id = R.id.btn_answer;
      ScaledTextView btnAnswer = ViewBindings.findChildViewById(rootView, id);
      if (btnAnswer == null) {
        break missingId;
      }

      id = R.id.btn_minus;
      ImageView btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btn_plus;
      ImageView btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.btn_show_branch;
      LinearLayout btnShowBranch = ViewBindings.findChildViewById(rootView, id);
      if (btnShowBranch == null) {
        break missingId;
      }

      id = R.id.efl_show_branch;
      BranchExpandableFrameLayout eflShowBranch = ViewBindings.findChildViewById(rootView, id);
      if (eflShowBranch == null) {
        break missingId;
      }

      id = R.id.iv_clock;
      ImageView ivClock = ViewBindings.findChildViewById(rootView, id);
      if (ivClock == null) {
        break missingId;
      }

      id = R.id.tv_comments_count;
      MaterialTextView tvCommentsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentsCount == null) {
        break missingId;
      }

      id = R.id.tv_hided_comments;
      ScaledTextView tvHidedComments = ViewBindings.findChildViewById(rootView, id);
      if (tvHidedComments == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      MaterialTextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.v_progress;
      ContentLoadingProgressBar vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      // The root is not looked up by ID; it is the view passed in, and the cast requires it to be
      // a ConstraintLayout.
      return new ViewCommentFooterBinding((ConstraintLayout) rootView, brFooter, brRating,
          btnAnswer, btnMinus, btnPlus, btnShowBranch, eflShowBranch, ivClock, tvCommentsCount,
          tvHidedComments, tvRating, vProgress);
    }
    // id still holds the ID whose lookup returned null, and its resource name, not the raw
    // integer, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
