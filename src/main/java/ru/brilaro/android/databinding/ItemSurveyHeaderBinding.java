/*
 * Binds the item_survey_header layout, a LinearLayout holding an info container and three text
 * views for title, message and sub-message. inflate creates the views and hands the root to bind.
 * bind looks up each child in a fixed order and returns an immutable holder only when all four are
 * present. Otherwise it throws with the resource name of the first child not found.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ItemSurveyHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvSubMessage;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemSurveyHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llInfo,
      @NonNull AppCompatTextView tvMessage, @NonNull AppCompatTextView tvSubMessage,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.llInfo = llInfo;
    this.tvMessage = tvMessage;
    this.tvSubMessage = tvSubMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSurveyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSurveyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater returns the layout root itself; the parent only provides
    // layout parameters unless attachToParent is true, which needs it non-null.
    View root = inflater.inflate(R.layout.item_survey_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSurveyHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so on a break it identifies the failed one. If ll_info
    // exists but tv_message does not, the exception names tv_message, and the later children are
    // never searched.
    missingId: {
      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_sub_message;
      AppCompatTextView tvSubMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSubMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root to LinearLayout comes after all lookups, so the cast is the last point of
      // failure.
      return new ItemSurveyHeaderBinding((LinearLayout) rootView, llInfo, tvMessage, tvSubMessage,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
