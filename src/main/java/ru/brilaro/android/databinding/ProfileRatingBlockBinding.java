/*
 * Wraps an inflated profile rating block layout. inflate builds the view tree from
 * R.layout.profile_rating_block and passes its root to bind. bind looks up thirteen required
 * descendants by resource id and stores them in public final fields. If a child is missing,
 * construction stops with a NullPointerException naming that id, so a built instance never holds a
 * null view. Instances share no state, and each call to inflate or bind produces a new wrapper
 * around the views it is given.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;

/**
 * Instances come only from bind, since the constructor is private; the fields are fixed at that
 * point and never reassigned.
 */
public final class ProfileRatingBlockBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout so getRoot can return it without a cast; it is the
   * same View object that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView profileCommentsCount;

  @NonNull
  public final MaterialTextView profileCommentsCountLabel;

  @NonNull
  public final MaterialTextView profileHotCommentsCount;

  @NonNull
  public final MaterialTextView profileHotCommentsCountLabel;

  /**
   * The only child typed as FlexboxLayout; the other twelve are MaterialTextView.
   * findChildViewById returns a generic type, so a child of another class fails with
   * ClassCastException at its assignment in bind rather than with the missing-view exception.
   */
  @NonNull
  public final FlexboxLayout profileInfoItems;

  @NonNull
  public final MaterialTextView profilePostsCount;

  @NonNull
  public final MaterialTextView profilePostsCountLabel;

  @NonNull
  public final MaterialTextView profileRating;

  @NonNull
  public final MaterialTextView profileRatingLabel;

  @NonNull
  public final MaterialTextView profileSponsorsCount;

  @NonNull
  public final MaterialTextView profileSponsorsCountLabel;

  @NonNull
  public final MaterialTextView profileSubscribersCount;

  @NonNull
  public final MaterialTextView profileSubscribersCountLabel;

  /**
   * Stores the views found by bind without further checks; the arguments arrive in the same order
   * as the fields.
   */
  private ProfileRatingBlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView profileCommentsCount,
      @NonNull MaterialTextView profileCommentsCountLabel,
      @NonNull MaterialTextView profileHotCommentsCount,
      @NonNull MaterialTextView profileHotCommentsCountLabel,
      @NonNull FlexboxLayout profileInfoItems, @NonNull MaterialTextView profilePostsCount,
      @NonNull MaterialTextView profilePostsCountLabel, @NonNull MaterialTextView profileRating,
      @NonNull MaterialTextView profileRatingLabel,
      @NonNull MaterialTextView profileSponsorsCount,
      @NonNull MaterialTextView profileSponsorsCountLabel,
      @NonNull MaterialTextView profileSubscribersCount,
      @NonNull MaterialTextView profileSubscribersCountLabel) {
    this.rootView = rootView;
    this.profileCommentsCount = profileCommentsCount;
    this.profileCommentsCountLabel = profileCommentsCountLabel;
    this.profileHotCommentsCount = profileHotCommentsCount;
    this.profileHotCommentsCountLabel = profileHotCommentsCountLabel;
    this.profileInfoItems = profileInfoItems;
    this.profilePostsCount = profilePostsCount;
    this.profilePostsCountLabel = profilePostsCountLabel;
    this.profileRating = profileRating;
    this.profileRatingLabel = profileRatingLabel;
    this.profileSponsorsCount = profileSponsorsCount;
    this.profileSponsorsCountLabel = profileSponsorsCountLabel;
    this.profileSubscribersCount = profileSubscribersCount;
    this.profileSubscribersCountLabel = profileSubscribersCountLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object on every call; the binding never replaces its root.
    return rootView;
  }

  @NonNull
  public static ProfileRatingBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is created detached and gets no LayoutParams derived
    // from a container; the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileRatingBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams suited to
    // parent without adding the view. The inflater would return parent instead of the layout root
    // if asked to attach, and bind needs the layout root.
    View root = inflater.inflate(R.layout.profile_rating_block, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    // Binding happens after attaching, so if a required child is missing, the root is already in
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ProfileRatingBlockBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      // Each lookup writes id first, so at any break it holds the id that failed. For example, if
      // profile_posts_count is absent, the five earlier views were found, id equals
      // R.id.profile_posts_count, and the remaining seven lookups are skipped.
      id = R.id.profile_comments_count;
      // findChildViewById searches the children of rootView and their descendants but not rootView
      // itself, so an id carried only by the root is never found.
      MaterialTextView profileCommentsCount = ViewBindings.findChildViewById(rootView, id);
      if (profileCommentsCount == null) {
        break missingId;
      }

      id = R.id.profile_comments_count_label;
      MaterialTextView profileCommentsCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (profileCommentsCountLabel == null) {
        break missingId;
      }

      id = R.id.profile_hot_comments_count;
      MaterialTextView profileHotCommentsCount = ViewBindings.findChildViewById(rootView, id);
      if (profileHotCommentsCount == null) {
        break missingId;
      }

      id = R.id.profile_hot_comments_count_label;
      MaterialTextView profileHotCommentsCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (profileHotCommentsCountLabel == null) {
        break missingId;
      }

      id = R.id.profile_info_items;
      FlexboxLayout profileInfoItems = ViewBindings.findChildViewById(rootView, id);
      if (profileInfoItems == null) {
        break missingId;
      }

      id = R.id.profile_posts_count;
      MaterialTextView profilePostsCount = ViewBindings.findChildViewById(rootView, id);
      if (profilePostsCount == null) {
        break missingId;
      }

      id = R.id.profile_posts_count_label;
      MaterialTextView profilePostsCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (profilePostsCountLabel == null) {
        break missingId;
      }

      id = R.id.profile_rating;
      MaterialTextView profileRating = ViewBindings.findChildViewById(rootView, id);
      if (profileRating == null) {
        break missingId;
      }

      id = R.id.profile_rating_label;
      MaterialTextView profileRatingLabel = ViewBindings.findChildViewById(rootView, id);
      if (profileRatingLabel == null) {
        break missingId;
      }

      id = R.id.profile_sponsors_count;
      MaterialTextView profileSponsorsCount = ViewBindings.findChildViewById(rootView, id);
      if (profileSponsorsCount == null) {
        break missingId;
      }

      id = R.id.profile_sponsors_count_label;
      MaterialTextView profileSponsorsCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (profileSponsorsCountLabel == null) {
        break missingId;
      }

      id = R.id.profile_subscribers_count;
      MaterialTextView profileSubscribersCount = ViewBindings.findChildViewById(rootView, id);
      if (profileSubscribersCount == null) {
        break missingId;
      }

      id = R.id.profile_subscribers_count_label;
      MaterialTextView profileSubscribersCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (profileSubscribersCountLabel == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, but only after all thirteen lookups have succeeded.
      return new ProfileRatingBlockBinding((ConstraintLayout) rootView, profileCommentsCount,
          profileCommentsCountLabel, profileHotCommentsCount, profileHotCommentsCountLabel,
          profileInfoItems, profilePostsCount, profilePostsCountLabel, profileRating,
          profileRatingLabel, profileSponsorsCount, profileSponsorsCountLabel,
          profileSubscribersCount, profileSubscribersCountLabel);
    }
    // Reached only through a break. The name has the form package:id/entry, for example
    // ru.brilaro.android:id/profile_rating.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported even if several are absent. The message is the fixed
    // prefix followed by the full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
