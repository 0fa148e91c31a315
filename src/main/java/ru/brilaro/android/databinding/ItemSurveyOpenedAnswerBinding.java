/*
 * Wraps the item_survey_opened_answer layout, whose root is a single radio button, and exposes it
 * as rbAnswer through inflate or bind.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

import ru.brilaro.android.R;

public final class ItemSurveyOpenedAnswerBinding implements ViewBinding {
  @NonNull
  private final AppCompatRadioButton rootView;

  @NonNull
  public final AppCompatRadioButton rbAnswer;

  private ItemSurveyOpenedAnswerBinding(@NonNull AppCompatRadioButton rootView,
      @NonNull AppCompatRadioButton rbAnswer) {
    this.rootView = rootView;
    this.rbAnswer = rbAnswer;
  }

  @Override
  @NonNull
  public AppCompatRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSurveyOpenedAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSurveyOpenedAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the radio button as the returned view; attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_survey_opened_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSurveyOpenedAnswerBinding bind(@NonNull View rootView) {
    // With no children to look up, the only checks are this null check and the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rbAnswer and rootView refer to the same view; a root of another type throws a
    // ClassCastException here.
    AppCompatRadioButton rbAnswer = (AppCompatRadioButton) rootView;

    return new ItemSurveyOpenedAnswerBinding((AppCompatRadioButton) rootView, rbAnswer);
  }
}
