/*
 * Binds the fragment_comments_settings layout, whose root is a ScrollView, to an object exposing
 * its eleven required children. These are six MaterialTextViews, three plain Views, a
 * ContentLoadingProgressBar and an inner ConstraintLayout. inflate creates the layout and defers
 * to bind, which looks up each child by id in a fixed order and throws naming the first absent
 * one. Only when all are found does the private constructor store them, so each field is non-null
 * once the object exists.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;

public final class FragmentCommentsSettingsBinding implements ViewBinding {
  /**
   * Unlike the other layouts the root here is a ScrollView; bind casts to ScrollView, so the
   * layout's outer element must be one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialTextView commentsRating;

  @NonNull
  public final MaterialTextView commentsRatingLabel;

  /**
   * A ContentLoadingProgressBar rather than a plain ProgressBar, so the view under this id must be
   * of that class for the typed lookup to succeed.
   */
  @NonNull
  public final ContentLoadingProgressBar commentsSettingsProgress;

  /**
   * line1 to line3 are typed only as View, so any view class under those ids passes the lookup.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final MaterialTextView nestedCommentsSetting;

  @NonNull
  public final MaterialTextView nestedCommentsSettingLabel;

  /**
   * Held separately from the ScrollView returned by getRoot; it is found by id like any other
   * child.
   */
  @NonNull
  public final ConstraintLayout settingsCommentsContent;

  @NonNull
  public final MaterialTextView sortComments;

  @NonNull
  public final MaterialTextView sortCommentsLabel;

  /**
   * Only bind calls this, after every argument has been found; the constructor checks nothing.
   */
  private FragmentCommentsSettingsBinding(@NonNull ScrollView rootView,
      @NonNull MaterialTextView commentsRating, @NonNull MaterialTextView commentsRatingLabel,
      @NonNull ContentLoadingProgressBar commentsSettingsProgress, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull MaterialTextView nestedCommentsSetting,
      @NonNull MaterialTextView nestedCommentsSettingLabel,
      @NonNull ConstraintLayout settingsCommentsContent, @NonNull MaterialTextView sortComments,
      @NonNull MaterialTextView sortCommentsLabel) {
    this.rootView = rootView;
    this.commentsRating = commentsRating;
    this.commentsRatingLabel = commentsRatingLabel;
    this.commentsSettingsProgress = commentsSettingsProgress;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.nestedCommentsSetting = nestedCommentsSetting;
    this.nestedCommentsSettingLabel = nestedCommentsSettingLabel;
    this.settingsCommentsContent = settingsCommentsContent;
    this.sortComments = sortComments;
    this.sortCommentsLabel = sortCommentsLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, the one combination that never reaches addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params for the root, while false keeps
    // inflate returning the new root for bind instead of the parent.
    View root = inflater.inflate(R.layout.fragment_comments_settings, parent, false);
    // If this is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentsSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.comments_rating;
      MaterialTextView commentsRating = ViewBindings.findChildViewById(rootView, id);
      if (commentsRating == null) {
        break missingId;
      }

      id = R.id.comments_rating_label;
      MaterialTextView commentsRatingLabel = ViewBindings.findChildViewById(rootView, id);
      if (commentsRatingLabel == null) {
        break missingId;
      }

      id = R.id.comments_settings_progress;
      // The assignment casts to ContentLoadingProgressBar; a plain ProgressBar with this id would
      // throw ClassCastException here instead of triggering the missing-view message.
      ContentLoadingProgressBar commentsSettingsProgress = ViewBindings.findChildViewById(rootView, id);
      if (commentsSettingsProgress == null) {
        break missingId;
      }

      id = R.id.line_1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line_3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.nested_comments_setting;
      MaterialTextView nestedCommentsSetting = ViewBindings.findChildViewById(rootView, id);
      if (nestedCommentsSetting == null) {
        break missingId;
      }

      id = R.id.nested_comments_setting_label;
      MaterialTextView nestedCommentsSettingLabel = ViewBindings.findChildViewById(rootView, id);
      if (nestedCommentsSettingLabel == null) {
        break missingId;
      }

      id = R.id.settings_comments_content;
      ConstraintLayout settingsCommentsContent = ViewBindings.findChildViewById(rootView, id);
      if (settingsCommentsContent == null) {
        break missingId;
      }

      id = R.id.sort_comments;
      MaterialTextView sortComments = ViewBindings.findChildViewById(rootView, id);
      if (sortComments == null) {
        break missingId;
      }

      id = R.id.sort_comments_label;
      MaterialTextView sortCommentsLabel = ViewBindings.findChildViewById(rootView, id);
      if (sortCommentsLabel == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded; the ScrollView cast is the last step that
      // can fail.
      return new FragmentCommentsSettingsBinding((ScrollView) rootView, commentsRating,
          commentsRatingLabel, commentsSettingsProgress, line1, line2, line3, nestedCommentsSetting,
          nestedCommentsSettingLabel, settingsCommentsContent, sortComments, sortCommentsLabel);
    }
    // getResourceName gives the full name, such as ru.brilaro.android:id/line_2, rather than the
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with nested_comments_setting_label missing, the seven earlier ids have passed, id
    // holds R.id.nested_comments_setting_label at the break, and the message ends with its name;
    // settings_comments_content and the sort ids are not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
