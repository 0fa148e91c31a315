/*
 * Gives typed access to the new-post settings layout, whose root is a ScrollView. The views
 * include two SwitchMaterial toggles, five MaterialTextView labels and values, five divider views,
 * a ConstraintLayout content area and a ContentLoadingProgressBar. The inflate overloads inflate
 * the layout and pass its root to bind. bind finds fourteen children by id in declaration order
 * and either returns the binding or throws, naming the first id it could not find.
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

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;

public final class FragmentPostNewSettingsBinding implements ViewBinding {
  /**
   * This field is the only handle on the ScrollView root. Unlike the children, the root has no
   * public field, so callers reach it through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Held as a plain View, so a widget of any class under this id passes the lookup.
   */
  @NonNull
  public final View commonSettingsDivider;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  /**
   * The lookup casts to ContentLoadingProgressBar, so the layout must declare that class or a
   * subclass at this id.
   */
  @NonNull
  public final ContentLoadingProgressBar postSettingsProgress;

  @NonNull
  public final MaterialTextView postTagsLabel;

  @NonNull
  public final MaterialTextView postsLabel;

  @NonNull
  public final MaterialTextView settingsPostAdultHint;

  /**
   * This is a child container, not the root, and it is looked up by id like the other views.
   */
  @NonNull
  public final ConstraintLayout settingsPostContent;

  @NonNull
  public final SwitchMaterial settingsPostHorrorStories;

  @NonNull
  public final SwitchMaterial settingsPostNsfw;

  @NonNull
  public final MaterialTextView settingsPostRating;

  @NonNull
  public final MaterialTextView settingsPostTags;

  /**
   * The constructor is private, so instances come only from bind, after all fourteen views have
   * been found.
   */
  private FragmentPostNewSettingsBinding(@NonNull ScrollView rootView,
      @NonNull View commonSettingsDivider, @NonNull View divider2, @NonNull View divider3,
      @NonNull View divider4, @NonNull View divider5,
      @NonNull ContentLoadingProgressBar postSettingsProgress,
      @NonNull MaterialTextView postTagsLabel, @NonNull MaterialTextView postsLabel,
      @NonNull MaterialTextView settingsPostAdultHint,
      @NonNull ConstraintLayout settingsPostContent,
      @NonNull SwitchMaterial settingsPostHorrorStories, @NonNull SwitchMaterial settingsPostNsfw,
      @NonNull MaterialTextView settingsPostRating, @NonNull MaterialTextView settingsPostTags) {
    this.rootView = rootView;
    this.commonSettingsDivider = commonSettingsDivider;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.postSettingsProgress = postSettingsProgress;
    this.postTagsLabel = postTagsLabel;
    this.postsLabel = postsLabel;
    this.settingsPostAdultHint = settingsPostAdultHint;
    this.settingsPostContent = settingsPostContent;
    this.settingsPostHorrorStories = settingsPostHorrorStories;
    this.settingsPostNsfw = settingsPostNsfw;
    this.settingsPostRating = settingsPostRating;
    this.settingsPostTags = settingsPostTags;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostNewSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated unattached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostNewSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters. Attaching is done by
    // hand below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_post_new_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostNewSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it on the view that failed. For example, if
    // the five dividers and the progress bar are found but post_tags_label is not, the exception
    // names post_tags_label and the seven later ids are never searched.
    missingId: {
      id = R.id.common_settings_divider;
      View commonSettingsDivider = ViewBindings.findChildViewById(rootView, id);
      if (commonSettingsDivider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.post_settings_progress;
      ContentLoadingProgressBar postSettingsProgress = ViewBindings.findChildViewById(rootView, id);
      if (postSettingsProgress == null) {
        break missingId;
      }

      id = R.id.post_tags_label;
      MaterialTextView postTagsLabel = ViewBindings.findChildViewById(rootView, id);
      if (postTagsLabel == null) {
        break missingId;
      }

      id = R.id.posts_label;
      MaterialTextView postsLabel = ViewBindings.findChildViewById(rootView, id);
      if (postsLabel == null) {
        break missingId;
      }

      id = R.id.settings_post_adult_hint;
      MaterialTextView settingsPostAdultHint = ViewBindings.findChildViewById(rootView, id);
      if (settingsPostAdultHint == null) {
        break missingId;
      }

      id = R.id.settings_post_content;
      ConstraintLayout settingsPostContent = ViewBindings.findChildViewById(rootView, id);
      if (settingsPostContent == null) {
        break missingId;
      }

      id = R.id.settings_post_horror_stories;
      SwitchMaterial settingsPostHorrorStories = ViewBindings.findChildViewById(rootView, id);
      if (settingsPostHorrorStories == null) {
        break missingId;
      }

      id = R.id.settings_post_nsfw;
      SwitchMaterial settingsPostNsfw = ViewBindings.findChildViewById(rootView, id);
      if (settingsPostNsfw == null) {
        break missingId;
      }

      id = R.id.settings_post_rating;
      MaterialTextView settingsPostRating = ViewBindings.findChildViewById(rootView, id);
      if (settingsPostRating == null) {
        break missingId;
      }

      id = R.id.settings_post_tags;
      MaterialTextView settingsPostTags = ViewBindings.findChildViewById(rootView, id);
      if (settingsPostTags == null) {
        break missingId;
      }

      // The ScrollView cast happens only here, after all lookups, so a root of another type throws
      // ClassCastException only once every child has been found.
      return new FragmentPostNewSettingsBinding((ScrollView) rootView, commonSettingsDivider,
          divider2, divider3, divider4, divider5, postSettingsProgress, postTagsLabel, postsLabel,
          settingsPostAdultHint, settingsPostContent, settingsPostHorrorStories, settingsPostNsfw,
          settingsPostRating, settingsPostTags);
    }
    // getResourceName renders the failed id as its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
