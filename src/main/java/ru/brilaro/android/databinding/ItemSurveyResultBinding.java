/*
 * Binds the item_survey_result layout, a LinearLayout with an answers list and a title text.
 * inflate builds the view and hands the root to bind. bind resolves both children, then returns
 * the holder, or throws naming the first missing id.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ItemSurveyResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvAnswers;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemSurveyResultBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvAnswers, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.rvAnswers = rvAnswers;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSurveyResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSurveyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's own root; attaching requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_survey_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSurveyResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If rvAnswers is missing, the block exits before tv_title is searched, and only rvAnswers
      // is reported even when both are absent.
      id = R.id.rvAnswers;
      RecyclerView rvAnswers = ViewBindings.findChildViewById(rootView, id);
      if (rvAnswers == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after both children are found.
      return new ItemSurveyResultBinding((LinearLayout) rootView, rvAnswers, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
