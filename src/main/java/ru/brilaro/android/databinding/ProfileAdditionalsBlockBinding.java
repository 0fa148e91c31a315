/*
 * Holds typed references to the views of the profile_additionals_block layout, whose root is a
 * ConstraintLayout. A caller can inflate the layout through either inflate overload, or hand an
 * already inflated root to bind; both paths end in bind. bind looks up each required child by id
 * and fails on the first one that is absent. The private constructor only stores what bind found,
 * so a returned binding always carries every view as a non-null final field, and getRoot returns
 * the root it was built from.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;
import ru.brilaro.android.common.view.ExpandableProfileItemView;

/**
 * Each instance describes one inflated view tree, and every field is fixed at construction, so
 * re-inflating the layout needs a new binding rather than an update of this one.
 */
public final class ProfileAdditionalsBlockBinding implements ViewBinding {
  /**
   * Private, and returned to callers only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so one visibility
   * change on this field shows or hides that whole set.
   */
  @NonNull
  public final Group delayedScheduledGroup;

  @NonNull
  public final View expandableBottomDivider;

  @NonNull
  public final View paddingDelayedPosts;

  @NonNull
  public final ExpandableProfileItemView profileActivityLayout;

  @NonNull
  public final RecyclerView profileAwardsList;

  @NonNull
  public final ExpandableProfileItemView profileAwardsListLayout;

  @NonNull
  public final MaterialTextView profileChangesCount;

  @NonNull
  public final MaterialTextView profileChangesCountStartText;

  @NonNull
  public final RecyclerView profileCommunityList;

  @NonNull
  public final ExpandableProfileItemView profileCommunityListLayout;

  @NonNull
  public final View profileNoteBottomDivider;

  @NonNull
  public final TextInputEditText profileNoteEditText;

  @NonNull
  public final MaterialTextView profileScheduledPosts;

  @NonNull
  public final MaterialTextView profileVote;

  @NonNull
  public final MaterialTextView profileVoteStartText;

  @NonNull
  public final MaterialTextView profileVotesCount;

  @NonNull
  public final MaterialTextView profileVotesCountStartText;

  /**
   * Private, so bind is its only caller; it stores the arguments without checking them and relies
   * on bind having already rejected every null lookup.
   */
  private ProfileAdditionalsBlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group delayedScheduledGroup, @NonNull View expandableBottomDivider,
      @NonNull View paddingDelayedPosts, @NonNull ExpandableProfileItemView profileActivityLayout,
      @NonNull RecyclerView profileAwardsList,
      @NonNull ExpandableProfileItemView profileAwardsListLayout,
      @NonNull MaterialTextView profileChangesCount,
      @NonNull MaterialTextView profileChangesCountStartText,
      @NonNull RecyclerView profileCommunityList,
      @NonNull ExpandableProfileItemView profileCommunityListLayout,
      @NonNull View profileNoteBottomDivider, @NonNull TextInputEditText profileNoteEditText,
      @NonNull MaterialTextView profileScheduledPosts, @NonNull MaterialTextView profileVote,
      @NonNull MaterialTextView profileVoteStartText, @NonNull MaterialTextView profileVotesCount,
      @NonNull MaterialTextView profileVotesCountStartText) {
    this.rootView = rootView;
    this.delayedScheduledGroup = delayedScheduledGroup;
    this.expandableBottomDivider = expandableBottomDivider;
    this.paddingDelayedPosts = paddingDelayedPosts;
    this.profileActivityLayout = profileActivityLayout;
    this.profileAwardsList = profileAwardsList;
    this.profileAwardsListLayout = profileAwardsListLayout;
    this.profileChangesCount = profileChangesCount;
    this.profileChangesCountStartText = profileChangesCountStartText;
    this.profileCommunityList = profileCommunityList;
    this.profileCommunityListLayout = profileCommunityListLayout;
    this.profileNoteBottomDivider = profileNoteBottomDivider;
    this.profileNoteEditText = profileNoteEditText;
    this.profileScheduledPosts = profileScheduledPosts;
    this.profileVote = profileVote;
    this.profileVoteStartText = profileVoteStartText;
    this.profileVotesCount = profileVotesCount;
    this.profileVotesCountStartText = profileVotesCountStartText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileAdditionalsBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root gets no layout params from a container
    // and the caller must add it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileAdditionalsBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given here only so the inflater can build layout params of the parent's type.
    // attachToRoot stays false so the inflater returns the layout's own root instead of the
    // parent, and attaching is left to the check below.
    View root = inflater.inflate(R.layout.profile_additionals_block, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is then called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so a layout lacking any required id fails at inflation
    // time.
    return bind(root);
  }

  @NonNull
  public static ProfileAdditionalsBlockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id in id, and any null result breaks out of this labeled block
    // and skips the return. The code after the block therefore still holds the id of the first
    // view that could not be found.
    missingId: {
      id = R.id.delayed_scheduled_group;
      // findChildViewById takes its return type from the assignment target, so a view with this id
      // but of an unrelated class fails with ClassCastException here instead of yielding null.
      Group delayedScheduledGroup = ViewBindings.findChildViewById(rootView, id);
      if (delayedScheduledGroup == null) {
        break missingId;
      }

      id = R.id.expandable_bottom_divider;
      View expandableBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (expandableBottomDivider == null) {
        break missingId;
      }

      id = R.id.padding_delayed_posts;
      View paddingDelayedPosts = ViewBindings.findChildViewById(rootView, id);
      if (paddingDelayedPosts == null) {
        break missingId;
      }

      id = R.id.profile_activity_layout;
      ExpandableProfileItemView profileActivityLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileActivityLayout == null) {
        break missingId;
      }

      // Lookups run in a fixed order: if both profile_awards_list and profile_vote were absent,
      // the block would stop here and only profile_awards_list would be reported.
      id = R.id.profile_awards_list;
      RecyclerView profileAwardsList = ViewBindings.findChildViewById(rootView, id);
      if (profileAwardsList == null) {
        break missingId;
      }

      id = R.id.profile_awards_list_layout;
      ExpandableProfileItemView profileAwardsListLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileAwardsListLayout == null) {
        break missingId;
      }

      id = R.id.profile_changes_count;
      MaterialTextView profileChangesCount = ViewBindings.findChildViewById(rootView, id);
      if (profileChangesCount == null) {
        break missingId;
      }

      id = R.id.profile_changes_count_start_text;
      MaterialTextView profileChangesCountStartText = ViewBindings.findChildViewById(rootView, id);
      if (profileChangesCountStartText == null) {
        break missingId;
      }

      id = R.id.profile_community_list;
      RecyclerView profileCommunityList = ViewBindings.findChildViewById(rootView, id);
      if (profileCommunityList == null) {
        break missingId;
      }

      id = R.id.profile_community_list_layout;
      ExpandableProfileItemView profileCommunityListLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileCommunityListLayout == null) {
        break missingId;
      }

      id = R.id.profile_note_bottom_divider;
      View profileNoteBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (profileNoteBottomDivider == null) {
        break missingId;
      }

      id = R.id.profile_note_edit_text;
      TextInputEditText profileNoteEditText = ViewBindings.findChildViewById(rootView, id);
      if (profileNoteEditText == null) {
        break missingId;
      }

      id = R.id.profile_scheduled_posts;
      MaterialTextView profileScheduledPosts = ViewBindings.findChildViewById(rootView, id);
      if (profileScheduledPosts == null) {
        break missingId;
      }

      id = R.id.profile_vote;
      MaterialTextView profileVote = ViewBindings.findChildViewById(rootView, id);
      if (profileVote == null) {
        break missingId;
      }

      id = R.id.profile_vote_start_text;
      MaterialTextView profileVoteStartText = ViewBindings.findChildViewById(rootView, id);
      if (profileVoteStartText == null) {
        break missingId;
      }

      id = R.id.profile_votes_count;
      MaterialTextView profileVotesCount = ViewBindings.findChildViewById(rootView, id);
      if (profileVotesCount == null) {
        break missingId;
      }

      id = R.id.profile_votes_count_start_text;
      MaterialTextView profileVotesCountStartText = ViewBindings.findChildViewById(rootView, id);
      if (profileVotesCountStartText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException even after every child was found.
      return new ProfileAdditionalsBlockBinding((ConstraintLayout) rootView, delayedScheduledGroup,
          expandableBottomDivider, paddingDelayedPosts, profileActivityLayout, profileAwardsList,
          profileAwardsListLayout, profileChangesCount, profileChangesCountStartText,
          profileCommunityList, profileCommunityListLayout, profileNoteBottomDivider,
          profileNoteEditText, profileScheduledPosts, profileVote, profileVoteStartText,
          profileVotesCount, profileVotesCountStartText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // profile_vote appears in the message under a name ending in id/profile_vote.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
