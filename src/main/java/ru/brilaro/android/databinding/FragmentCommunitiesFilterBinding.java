/*
 * Gives typed access to the views of the fragment_communities_filter layout. These are an apply
 * button, a toolbar and app bar, a scrolling content area, titles, dividers, three chip groups and
 * the chips they relate to. inflate builds the tree and hands its root to bind. bind checks each
 * required id in a fixed order and stops at the first one that is absent. The holder is built only
 * after every lookup has succeeded, so a caller never gets a holder with missing fields. The root
 * is exposed as a CoordinatorLayout through getRoot.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;
import ru.brilaro.android.common.view.toolbar.CustomMaterialToolbar;

public final class FragmentCommunitiesFilterBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton applyCommunityFilter;

  @NonNull
  public final MaterialTextView communityAddTagTitle;

  @NonNull
  public final AppBarLayout communityFilterAppbar;

  @NonNull
  public final NestedScrollView communityFilterContent;

  /**
   * Uses the project's own toolbar class. The lookup in bind assigns the view to this type, so the
   * layout must use this class under this id.
   */
  @NonNull
  public final CustomMaterialToolbar communityFilterToolbar;

  @NonNull
  public final Chip communitySortActual;

  /**
   * A ChipGroup and the chips near it are separate fields found independently from the same root.
   * The holder records no link between a group and its chips.
   */
  @NonNull
  public final ChipGroup communitySortGroup;

  @NonNull
  public final Chip communitySortSubscribers;

  @NonNull
  public final Chip communitySortTime;

  @NonNull
  public final MaterialTextView communitySortTitle;

  @NonNull
  public final ChipGroup communityTagGroup;

  @NonNull
  public final Chip communityTypeAll;

  @NonNull
  public final Chip communityTypeClosed;

  @NonNull
  public final ChipGroup communityTypeGroup;

  @NonNull
  public final Chip communityTypeNSFW;

  @NonNull
  public final Chip communityTypeOpened;

  @NonNull
  public final MaterialTextView communityTypeTitle;

  /**
   * Held as a plain View, so a view of any class with this id satisfies the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View dividerCommunityTag;

  @NonNull
  public final View dividerCommunityType;

  private FragmentCommunitiesFilterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton applyCommunityFilter,
      @NonNull MaterialTextView communityAddTagTitle, @NonNull AppBarLayout communityFilterAppbar,
      @NonNull NestedScrollView communityFilterContent,
      @NonNull CustomMaterialToolbar communityFilterToolbar, @NonNull Chip communitySortActual,
      @NonNull ChipGroup communitySortGroup, @NonNull Chip communitySortSubscribers,
      @NonNull Chip communitySortTime, @NonNull MaterialTextView communitySortTitle,
      @NonNull ChipGroup communityTagGroup, @NonNull Chip communityTypeAll,
      @NonNull Chip communityTypeClosed, @NonNull ChipGroup communityTypeGroup,
      @NonNull Chip communityTypeNSFW, @NonNull Chip communityTypeOpened,
      @NonNull MaterialTextView communityTypeTitle, @NonNull View dividerCommunityTag,
      @NonNull View dividerCommunityType) {
    this.rootView = rootView;
    this.applyCommunityFilter = applyCommunityFilter;
    this.communityAddTagTitle = communityAddTagTitle;
    this.communityFilterAppbar = communityFilterAppbar;
    this.communityFilterContent = communityFilterContent;
    this.communityFilterToolbar = communityFilterToolbar;
    this.communitySortActual = communitySortActual;
    this.communitySortGroup = communitySortGroup;
    this.communitySortSubscribers = communitySortSubscribers;
    this.communitySortTime = communitySortTime;
    this.communitySortTitle = communitySortTitle;
    this.communityTagGroup = communityTagGroup;
    this.communityTypeAll = communityTypeAll;
    this.communityTypeClosed = communityTypeClosed;
    this.communityTypeGroup = communityTypeGroup;
    this.communityTypeNSFW = communityTypeNSFW;
    this.communityTypeOpened = communityTypeOpened;
    this.communityTypeTitle = communityTypeTitle;
    this.dividerCommunityTag = dividerCommunityTag;
    this.dividerCommunityType = dividerCommunityType;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunitiesFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root is inflated without parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunitiesFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attaching is requested, so the call returns the layout's root
    // instead of parent. Any attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_communities_filter, parent, false);
    if (attachToParent) {
      // Precondition: parent is non-null when attachToParent is true, or this line throws.
      parent.addView(root);
    }
    // The tree from the layout goes through the same checks as a tree passed to bind by a caller.
    return bind(root);
  }

  @NonNull
  public static FragmentCommunitiesFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in this fixed order, and the first one that fails decides which id the error
      // reports.
      id = R.id.applyCommunityFilter;
      MaterialButton applyCommunityFilter = ViewBindings.findChildViewById(rootView, id);
      if (applyCommunityFilter == null) {
        break missingId;
      }

      id = R.id.communityAddTagTitle;
      MaterialTextView communityAddTagTitle = ViewBindings.findChildViewById(rootView, id);
      if (communityAddTagTitle == null) {
        break missingId;
      }

      id = R.id.communityFilterAppbar;
      AppBarLayout communityFilterAppbar = ViewBindings.findChildViewById(rootView, id);
      if (communityFilterAppbar == null) {
        break missingId;
      }

      id = R.id.communityFilterContent;
      NestedScrollView communityFilterContent = ViewBindings.findChildViewById(rootView, id);
      if (communityFilterContent == null) {
        break missingId;
      }

      id = R.id.communityFilterToolbar;
      // The generic lookup is cast to the declared type here, at the assignment. A view with this
      // id but of another class throws ClassCastException, not the missing-view message.
      CustomMaterialToolbar communityFilterToolbar = ViewBindings.findChildViewById(rootView, id);
      if (communityFilterToolbar == null) {
        break missingId;
      }

      id = R.id.communitySortActual;
      // Chip lookups behave the same way: a null result means no descendant has the id, while a
      // wrong class fails on assignment.
      Chip communitySortActual = ViewBindings.findChildViewById(rootView, id);
      if (communitySortActual == null) {
        break missingId;
      }

      id = R.id.communitySortGroup;
      ChipGroup communitySortGroup = ViewBindings.findChildViewById(rootView, id);
      if (communitySortGroup == null) {
        break missingId;
      }

      id = R.id.communitySortSubscribers;
      Chip communitySortSubscribers = ViewBindings.findChildViewById(rootView, id);
      if (communitySortSubscribers == null) {
        break missingId;
      }

      id = R.id.communitySortTime;
      Chip communitySortTime = ViewBindings.findChildViewById(rootView, id);
      if (communitySortTime == null) {
        break missingId;
      }

      id = R.id.communitySortTitle;
      MaterialTextView communitySortTitle = ViewBindings.findChildViewById(rootView, id);
      if (communitySortTitle == null) {
        break missingId;
      }

      id = R.id.communityTagGroup;
      ChipGroup communityTagGroup = ViewBindings.findChildViewById(rootView, id);
      if (communityTagGroup == null) {
        break missingId;
      }

      id = R.id.communityTypeAll;
      Chip communityTypeAll = ViewBindings.findChildViewById(rootView, id);
      if (communityTypeAll == null) {
        break missingId;
      }

      id = R.id.communityTypeClosed;
      Chip communityTypeClosed = ViewBindings.findChildViewById(rootView, id);
      if (communityTypeClosed == null) {
        break missingId;
      }

      id = R.id.communityTypeGroup;
      ChipGroup communityTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (communityTypeGroup == null) {
        break missingId;
      }

      id = R.id.communityTypeNSFW;
      // The id and field keep the upper-case NSFW spelling as written in the layout.
      Chip communityTypeNSFW = ViewBindings.findChildViewById(rootView, id);
      if (communityTypeNSFW == null) {
        break missingId;
      }

      id = R.id.communityTypeOpened;
      Chip communityTypeOpened = ViewBindings.findChildViewById(rootView, id);
      if (communityTypeOpened == null) {
        break missingId;
      }

      id = R.id.communityTypeTitle;
      MaterialTextView communityTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (communityTypeTitle == null) {
        break missingId;
      }

      // The resource id uses underscores while the field is camel case. If this view is absent,
      // the message shows the resource name ending in id/divider_community_tag, not the field
      // name.
      id = R.id.divider_community_tag;
      View dividerCommunityTag = ViewBindings.findChildViewById(rootView, id);
      if (dividerCommunityTag == null) {
        break missingId;
      }

      id = R.id.divider_community_type;
      View dividerCommunityType = ViewBindings.findChildViewById(rootView, id);
      if (dividerCommunityType == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned views. The cast throws ClassCastException
      // if the root is not a CoordinatorLayout.
      return new FragmentCommunitiesFilterBinding((CoordinatorLayout) rootView,
          applyCommunityFilter, communityAddTagTitle, communityFilterAppbar, communityFilterContent,
          communityFilterToolbar, communitySortActual, communitySortGroup,
          communitySortSubscribers, communitySortTime, communitySortTitle, communityTagGroup,
          communityTypeAll, communityTypeClosed, communityTypeGroup, communityTypeNSFW,
          communityTypeOpened, communityTypeTitle, dividerCommunityTag, dividerCommunityType);
    }
    // id still holds the value assigned just before the failed lookup. getResourceName expands it
    // to the full package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers that want to handle it must
    // catch that type. No holder exists at this point, because the constructor never ran.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
