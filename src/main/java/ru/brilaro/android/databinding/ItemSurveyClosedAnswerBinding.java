/*
 * Binds the item_survey_closed_answer layout, a LinearLayout row with a progress bar and three
 * text views. inflate builds the row and hands its root to bind. bind resolves all four children
 * by id, in a fixed order, before building the holder. A missing child makes bind throw with that
 * child's resource name, so no partly filled binding is ever returned.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ItemSurveyClosedAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvAnswer;

  @NonNull
  public final AppCompatTextView tvPercent;

  @NonNull
  public final AppCompatTextView tvVoteCount;

  private ItemSurveyClosedAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView tvAnswer,
      @NonNull AppCompatTextView tvPercent, @NonNull AppCompatTextView tvVoteCount) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvAnswer = tvAnswer;
    this.tvPercent = tvPercent;
    this.tvVoteCount = tvVoteCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSurveyClosedAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSurveyClosedAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's own root is returned; the parent then only supplies
    // layout parameters, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_survey_closed_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSurveyClosedAnswerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go progress bar, answer, percent, vote count, and each sets id first. A break
    // therefore reports the earliest missing child: with both tv_percent and tv_vote_count absent,
    // the message names tv_percent.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      AppCompatTextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      AppCompatTextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_vote_count;
      AppCompatTextView tvVoteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteCount == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children are found; a root of another
      // type throws a ClassCastException.
      return new ItemSurveyClosedAnswerBinding((LinearLayout) rootView, progressBar, tvAnswer,
          tvPercent, tvVoteCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
