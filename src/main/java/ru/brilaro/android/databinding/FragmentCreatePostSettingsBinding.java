/*
 * Binds the views of the create-post settings layout to typed public final fields, so callers
 * reach them without doing their own lookups. A caller either uses one of the two inflate
 * overloads, which both end in bind, or passes an already inflated root straight to bind. bind
 * looks up twenty-two child views by id and uses the root itself as a twenty-third view. It then
 * hands them all to the private constructor. If any one child is absent, the whole binding stops
 * with an exception that names that child's id. No field changes after construction, so each
 * binding object stays tied to the one view tree it was built from.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.briletec.controls.SwitchEx;

import ru.brilaro.android.R;

@SuppressWarnings("all")
public final class FragmentCreatePostSettingsBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot. bind stores this same object in
   * postSettingsParent as well.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton changeCommunity;

  @NonNull
  public final View commonSettingsDivider;

  @NonNull
  public final View communityClickZone;

  @NonNull
  public final AppCompatImageView communityImage;

  @NonNull
  public final AppCompatAutoCompleteTextView communityInput;

  @NonNull
  public final AppCompatTextView communityTitle;

  @NonNull
  public final View divider2;

  /**
   * isCommunity, isMine and isNSFW are each found by their own id. A layout that lacks any of them
   * makes bind throw, rather than leaving the field null.
   */
  @NonNull
  public final SwitchEx isCommunity;

  @NonNull
  public final SwitchEx isMine;

  @NonNull
  public final SwitchEx isNSFW;

  @NonNull
  public final AppCompatTextView labelMinTags;

  @NonNull
  public final AppCompatTextView labelNSFW;

  @NonNull
  public final AppCompatTextView labelRecommendedCommunities;

  @NonNull
  public final AppCompatTextView labelYourCommunities;

  @NonNull
  public final AppCompatImageView postDuplicatesIcon;

  @NonNull
  public final AppCompatImageView postPreviewIcon;

  @NonNull
  public final AppBarLayout postSettingsAppbar;

  /**
   * Not looked up by id. bind casts the root it was given, so this field and getRoot refer to one
   * view.
   */
  @NonNull
  public final LinearLayout postSettingsParent;

  @NonNull
  public final Toolbar postSettingsToolbar;

  @NonNull
  public final RecyclerView postTagList;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recommendedCommunityList;

  @NonNull
  public final RecyclerView userCommunityList;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found. The constructor itself only stores what it receives.
   */
  private FragmentCreatePostSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton changeCommunity, @NonNull View commonSettingsDivider,
      @NonNull View communityClickZone, @NonNull AppCompatImageView communityImage,
      @NonNull AppCompatAutoCompleteTextView communityInput,
      @NonNull AppCompatTextView communityTitle, @NonNull View divider2,
      @NonNull SwitchEx isCommunity, @NonNull SwitchEx isMine, @NonNull SwitchEx isNSFW,
      @NonNull AppCompatTextView labelMinTags, @NonNull AppCompatTextView labelNSFW,
      @NonNull AppCompatTextView labelRecommendedCommunities,
      @NonNull AppCompatTextView labelYourCommunities,
      @NonNull AppCompatImageView postDuplicatesIcon, @NonNull AppCompatImageView postPreviewIcon,
      @NonNull AppBarLayout postSettingsAppbar, @NonNull LinearLayout postSettingsParent,
      @NonNull Toolbar postSettingsToolbar, @NonNull RecyclerView postTagList,
      @NonNull ProgressBar progress, @NonNull RecyclerView recommendedCommunityList,
      @NonNull RecyclerView userCommunityList) {
    this.rootView = rootView;
    this.changeCommunity = changeCommunity;
    this.commonSettingsDivider = commonSettingsDivider;
    this.communityClickZone = communityClickZone;
    this.communityImage = communityImage;
    this.communityInput = communityInput;
    this.communityTitle = communityTitle;
    this.divider2 = divider2;
    this.isCommunity = isCommunity;
    this.isMine = isMine;
    this.isNSFW = isNSFW;
    this.labelMinTags = labelMinTags;
    this.labelNSFW = labelNSFW;
    this.labelRecommendedCommunities = labelRecommendedCommunities;
    this.labelYourCommunities = labelYourCommunities;
    this.postDuplicatesIcon = postDuplicatesIcon;
    this.postPreviewIcon = postPreviewIcon;
    this.postSettingsAppbar = postSettingsAppbar;
    this.postSettingsParent = postSettingsParent;
    this.postSettingsToolbar = postSettingsToolbar;
    this.postTagList = postTagList;
    this.progress = progress;
    this.recommendedCommunityList = recommendedCommunityList;
    this.userCommunityList = userCommunityList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Typed as LinearLayout because bind casts the root to that type before construction.
    return rootView;
  }

  @NonNull
  public static FragmentCreatePostSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere. The
    // caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreatePostSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when the caller asks to attach. LayoutInflater returns the parent, not the
    // layout's own top view, when attach is true, and bind needs that top view. The parent still
    // supplies layout params for the inflated root.
    View root = inflater.inflate(R.layout.fragment_create_post_settings, parent, false);
    // Attaching is done by hand here instead. parent must be non-null on this path, since addView
    // is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end here, so inflated roots and roots supplied from outside are checked in
    // the same way.
    return bind(root);
  }

  @NonNull
  public static FragmentCreatePostSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path
    // after the block. id still holds the id that was being searched when the jump happens.
    missingId: {
      // Each step assigns id before its lookup, so on failure the message names exactly that view.
      // For example, if changeCommunity is found but commonSettingsDivider is not, id is
      // R.id.commonSettingsDivider when the block is left.
      id = R.id.changeCommunity;
      // findChildViewById returns the view typed as the assignment target. null means no child
      // with this id was found.
      AppCompatButton changeCommunity = ViewBindings.findChildViewById(rootView, id);
      if (changeCommunity == null) {
        break missingId;
      }

      id = R.id.commonSettingsDivider;
      View commonSettingsDivider = ViewBindings.findChildViewById(rootView, id);
      if (commonSettingsDivider == null) {
        break missingId;
      }

      id = R.id.communityClickZone;
      View communityClickZone = ViewBindings.findChildViewById(rootView, id);
      if (communityClickZone == null) {
        break missingId;
      }

      id = R.id.communityImage;
      AppCompatImageView communityImage = ViewBindings.findChildViewById(rootView, id);
      if (communityImage == null) {
        break missingId;
      }

      id = R.id.communityInput;
      AppCompatAutoCompleteTextView communityInput = ViewBindings.findChildViewById(rootView, id);
      if (communityInput == null) {
        break missingId;
      }

      id = R.id.communityTitle;
      AppCompatTextView communityTitle = ViewBindings.findChildViewById(rootView, id);
      if (communityTitle == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.isCommunity;
      SwitchEx isCommunity = ViewBindings.findChildViewById(rootView, id);
      if (isCommunity == null) {
        break missingId;
      }

      id = R.id.isMine;
      SwitchEx isMine = ViewBindings.findChildViewById(rootView, id);
      if (isMine == null) {
        break missingId;
      }

      id = R.id.isNSFW;
      SwitchEx isNSFW = ViewBindings.findChildViewById(rootView, id);
      if (isNSFW == null) {
        break missingId;
      }

      id = R.id.labelMinTags;
      AppCompatTextView labelMinTags = ViewBindings.findChildViewById(rootView, id);
      if (labelMinTags == null) {
        break missingId;
      }

      id = R.id.labelNSFW;
      AppCompatTextView labelNSFW = ViewBindings.findChildViewById(rootView, id);
      if (labelNSFW == null) {
        break missingId;
      }

      id = R.id.labelRecommendedCommunities;
      AppCompatTextView labelRecommendedCommunities = ViewBindings.findChildViewById(rootView, id);
      if (labelRecommendedCommunities == null) {
        break missingId;
      }

      id = R.id.labelYourCommunities;
      AppCompatTextView labelYourCommunities = ViewBindings.findChildViewById(rootView, id);
      if (labelYourCommunities == null) {
        break missingId;
      }

      id = R.id.postDuplicatesIcon;
      AppCompatImageView postDuplicatesIcon = ViewBindings.findChildViewById(rootView, id);
      if (postDuplicatesIcon == null) {
        break missingId;
      }

      id = R.id.postPreviewIcon;
      AppCompatImageView postPreviewIcon = ViewBindings.findChildViewById(rootView, id);
      if (postPreviewIcon == null) {
        break missingId;
      }

      id = R.id.postSettingsAppbar;
      AppBarLayout postSettingsAppbar = ViewBindings.findChildViewById(rootView, id);
      if (postSettingsAppbar == null) {
        break missingId;
      }

      // The root itself stands for postSettingsParent, so there is no lookup here and id keeps its
      // previous value. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout postSettingsParent = (LinearLayout) rootView;

      id = R.id.postSettingsToolbar;
      Toolbar postSettingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (postSettingsToolbar == null) {
        break missingId;
      }

      id = R.id.postTagList;
      RecyclerView postTagList = ViewBindings.findChildViewById(rootView, id);
      if (postTagList == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recommendedCommunityList;
      RecyclerView recommendedCommunityList = ViewBindings.findChildViewById(rootView, id);
      if (recommendedCommunityList == null) {
        break missingId;
      }

      id = R.id.userCommunityList;
      RecyclerView userCommunityList = ViewBindings.findChildViewById(rootView, id);
      if (userCommunityList == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups have succeeded. The root is cast again for the
      // rootView field, so rootView and postSettingsParent end up as the same object.
      return new FragmentCreatePostSettingsBinding((LinearLayout) rootView, changeCommunity,
          commonSettingsDivider, communityClickZone, communityImage, communityInput, communityTitle,
          divider2, isCommunity, isMine, isNSFW, labelMinTags, labelNSFW, labelRecommendedCommunities,
          labelYourCommunities, postDuplicatesIcon, postPreviewIcon, postSettingsAppbar,
          postSettingsParent, postSettingsToolbar, postTagList, progress, recommendedCommunityList,
          userCommunityList);
    }
    // getResourceName turns the numeric id into its full resource name (package, type and entry),
    // which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, and no binding object is created, so
    // nothing is left partly bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
