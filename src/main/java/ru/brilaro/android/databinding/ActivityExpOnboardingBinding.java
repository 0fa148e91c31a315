/*
 * Gives typed access to the activity_exp_onboarding layout: a done button, an image, two text
 * labels, a further text view and a RecyclerView tag list, all under a ConstraintLayout root.
 * Inflating hands the root to bind. bind resolves all six children in a fixed order and stops at
 * the first one missing. Only a full set reaches the private constructor, so the public fields are
 * never null on a built instance.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ActivityExpOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton doneBtn;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView labelGreatChoice;

  @NonNull
  public final TextView skipExpOnboarding;

  @NonNull
  public final AppCompatTextView smartFeedLabel;

  @NonNull
  public final RecyclerView tagList;

  /**
   * Only bind calls this, after confirming that every view exists, so the fields need no null
   * checks later.
   */
  private ActivityExpOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton doneBtn, @NonNull AppCompatImageView image,
      @NonNull TextView labelGreatChoice, @NonNull TextView skipExpOnboarding,
      @NonNull AppCompatTextView smartFeedLabel, @NonNull RecyclerView tagList) {
    this.rootView = rootView;
    this.doneBtn = doneBtn;
    this.image = image;
    this.labelGreatChoice = labelGreatChoice;
    this.skipExpOnboarding = skipExpOnboarding;
    this.smartFeedLabel = smartFeedLabel;
    this.tagList = tagList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that was passed to bind, so it is the view to set as
    // content or add to a container.
    return rootView;
  }

  @NonNull
  public static ActivityExpOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which leaves the root detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the result is the layout root itself; the parent only
    // guides its layout params, and adding it is left to the next step.
    View root = inflater.inflate(R.layout.activity_exp_onboarding, parent, false);
    if (attachToParent) {
      // This needs a non-null parent; calling with attachToParent true and a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves the label block with id still holding the id just looked up. For example,
    // if done_btn and image are found but label_great_choice is not, the error names
    // label_great_choice.
    missingId: {
      id = R.id.done_btn;
      AppCompatButton doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.label_great_choice;
      TextView labelGreatChoice = ViewBindings.findChildViewById(rootView, id);
      if (labelGreatChoice == null) {
        break missingId;
      }

      id = R.id.skip_exp_onboarding;
      TextView skipExpOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (skipExpOnboarding == null) {
        break missingId;
      }

      id = R.id.smart_feed_label;
      AppCompatTextView smartFeedLabel = ViewBindings.findChildViewById(rootView, id);
      if (smartFeedLabel == null) {
        break missingId;
      }

      id = R.id.tag_list;
      RecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when all six
      // children were found.
      return new ActivityExpOnboardingBinding((ConstraintLayout) rootView, doneBtn, image,
          labelGreatChoice, skipExpOnboarding, smartFeedLabel, tagList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
