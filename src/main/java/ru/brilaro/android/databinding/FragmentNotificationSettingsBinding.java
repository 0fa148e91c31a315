/*
 * Holds typed references to the views of the notification settings layout so callers can reach
 * them without repeated id lookups. A caller gets an instance from one of the inflate methods,
 * which inflate R.layout.fragment_notification_settings and pass the result to bind, or calls bind
 * directly on a view tree that is already inflated. bind resolves every required child by id,
 * stops at the first one that is absent and throws, so a returned instance has every field set.
 * All fields are final and assigned once in the private constructor, and getRoot exposes the
 * top-level SwipeRefreshLayout that holds the whole tree.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;
import ru.brilaro.android.common.view.SettingsText;

/**
 * Implements ViewBinding so generic code can ask any binding for its root through getRoot. The
 * constructor is private, so only bind creates instances, and both inflate overloads also go
 * through bind; its null checks are the one gate that every instance passes.
 */
public final class FragmentNotificationSettingsBinding implements ViewBinding {
  /**
   * Top-level view of the bound tree, returned by getRoot. It is the same object as
   * notificationSettingsSwipeToRefresh, because bind casts its single argument and passes that
   * view into both slots.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Most settings rows come as three fields that share a stem: a MaterialTextView under the stem
   * itself, a plain View under the stem plus Divider, and a SettingsText under the stem plus
   * Label. The names follow the ids that bind looks up, for example account_moderation,
   * account_moderation_divider and account_moderation_label.
   */
  @NonNull
  public final MaterialTextView accountModeration;

  @NonNull
  public final View accountModerationDivider;

  @NonNull
  public final SettingsText accountModerationLabel;

  @NonNull
  public final MaterialTextView achievements;

  @NonNull
  public final View achievementsDivider;

  @NonNull
  public final SettingsText achievementsLabel;

  @NonNull
  public final MaterialTextView commentMention;

  @NonNull
  public final View commentMentionDivider;

  @NonNull
  public final SettingsText commentMentionLabel;

  @NonNull
  public final MaterialTextView commentReply;

  @NonNull
  public final View commentReplyDivider;

  @NonNull
  public final SettingsText commentReplyLabel;

  @NonNull
  public final MaterialTextView communityStoryMove;

  @NonNull
  public final View communityStoryMoveDivider;

  @NonNull
  public final SettingsText communityStoryMoveLabel;

  @NonNull
  public final MaterialTextView communityStoryReject;

  @NonNull
  public final View communityStoryRejectDivider;

  @NonNull
  public final SettingsText communityStoryRejectLabel;

  /**
   * The numbered dividers have no stem of their own. They are resolved from the ids divider1
   * through divider7 and typed only as View, so any view class placed under those ids will bind.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final View divider6;

  @NonNull
  public final View divider7;

  @NonNull
  public final MaterialTextView donationTechInfo;

  @NonNull
  public final View donationTechInfoDivider;

  @NonNull
  public final SettingsText donationTechInfoLabel;

  /**
   * Unlike the rows, the donations block has a divider and a title but no Label field; bind still
   * requires both.
   */
  @NonNull
  public final View donationsBlockDivider;

  @NonNull
  public final MaterialTextView donationsBlockTitle;

  @NonNull
  public final MaterialTextView editTag;

  @NonNull
  public final View editTagDivider;

  @NonNull
  public final SettingsText editTagLabel;

  @NonNull
  public final MaterialTextView interestingCommunity;

  @NonNull
  public final View interestingCommunityDivider;

  @NonNull
  public final SettingsText interestingCommunityLabel;

  @NonNull
  public final MaterialTextView interestingEvents;

  @NonNull
  public final View interestingEventsDivider;

  @NonNull
  public final SettingsText interestingEventsLabel;

  @NonNull
  public final MaterialTextView manageCommunity;

  @NonNull
  public final View manageCommunityDivider;

  @NonNull
  public final SettingsText manageCommunityLabel;

  @NonNull
  public final MaterialTextView newDonations;

  @NonNull
  public final View newDonationsDivider;

  @NonNull
  public final SettingsText newDonationsLabel;

  @NonNull
  public final MaterialTextView news;

  @NonNull
  public final View newsDivider;

  @NonNull
  public final SettingsText newsLabel;

  /**
   * Refers to the same SwipeRefreshLayout as rootView, not to a child found by id, so refresh
   * state set through either reference affects one widget.
   */
  @NonNull
  public final SwipeRefreshLayout notificationSettingsSwipeToRefresh;

  /**
   * ScrollView resolved from notify_settings_content, required by bind like every other child.
   */
  @NonNull
  public final ScrollView notifySettingsContent;

  @NonNull
  public final MaterialTextView postModeration;

  @NonNull
  public final View postModerationDivider;

  @NonNull
  public final SettingsText postModerationLabel;

  /**
   * settingAccountLabel, settingsNotifyAnswerToPost and settingsNotifyPost are single
   * MaterialTextViews with no divider or label partner, so they sit outside the three-field
   * pattern.
   */
  @NonNull
  public final MaterialTextView settingAccountLabel;

  @NonNull
  public final MaterialTextView settingsNotifyAnswerToPost;

  @NonNull
  public final MaterialTextView settingsNotifyPost;

  @NonNull
  public final MaterialTextView storyInHot;

  @NonNull
  public final View storyInHotDivider;

  @NonNull
  public final SettingsText storyInHotLabel;

  @NonNull
  public final MaterialTextView storyInSocial;

  @NonNull
  public final View storyInSocialDivider;

  @NonNull
  public final SettingsText storyInSocialLabel;

  @NonNull
  public final MaterialTextView storyReply;

  @NonNull
  public final View storyReplyDivider;

  @NonNull
  public final SettingsText storyReplyLabel;

  /**
   * These three support rows likewise stand alone, with no divider or label fields.
   */
  @NonNull
  public final MaterialTextView supportNotifyCommunity;

  @NonNull
  public final MaterialTextView supportNotifyOther;

  @NonNull
  public final MaterialTextView supportNotifyTags;

  /**
   * Takes every view by position, in the order the fields are declared. Many neighbouring
   * parameters share a type, such as the runs of View dividers. Swapping two of them in the call
   * from bind still compiles and would wire a field to the wrong widget without any error, so keep
   * that call and this list aligned when adding or removing a view.
   */
  private FragmentNotificationSettingsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull MaterialTextView accountModeration, @NonNull View accountModerationDivider,
      @NonNull SettingsText accountModerationLabel, @NonNull MaterialTextView achievements,
      @NonNull View achievementsDivider, @NonNull SettingsText achievementsLabel,
      @NonNull MaterialTextView commentMention, @NonNull View commentMentionDivider,
      @NonNull SettingsText commentMentionLabel, @NonNull MaterialTextView commentReply,
      @NonNull View commentReplyDivider, @NonNull SettingsText commentReplyLabel,
      @NonNull MaterialTextView communityStoryMove, @NonNull View communityStoryMoveDivider,
      @NonNull SettingsText communityStoryMoveLabel, @NonNull MaterialTextView communityStoryReject,
      @NonNull View communityStoryRejectDivider, @NonNull SettingsText communityStoryRejectLabel,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull View divider4, @NonNull View divider5, @NonNull View divider6,
      @NonNull View divider7, @NonNull MaterialTextView donationTechInfo,
      @NonNull View donationTechInfoDivider, @NonNull SettingsText donationTechInfoLabel,
      @NonNull View donationsBlockDivider, @NonNull MaterialTextView donationsBlockTitle,
      @NonNull MaterialTextView editTag, @NonNull View editTagDivider,
      @NonNull SettingsText editTagLabel, @NonNull MaterialTextView interestingCommunity,
      @NonNull View interestingCommunityDivider, @NonNull SettingsText interestingCommunityLabel,
      @NonNull MaterialTextView interestingEvents, @NonNull View interestingEventsDivider,
      @NonNull SettingsText interestingEventsLabel, @NonNull MaterialTextView manageCommunity,
      @NonNull View manageCommunityDivider, @NonNull SettingsText manageCommunityLabel,
      @NonNull MaterialTextView newDonations, @NonNull View newDonationsDivider,
      @NonNull SettingsText newDonationsLabel, @NonNull MaterialTextView news,
      @NonNull View newsDivider, @NonNull SettingsText newsLabel,
      @NonNull SwipeRefreshLayout notificationSettingsSwipeToRefresh,
      @NonNull ScrollView notifySettingsContent, @NonNull MaterialTextView postModeration,
      @NonNull View postModerationDivider, @NonNull SettingsText postModerationLabel,
      @NonNull MaterialTextView settingAccountLabel,
      @NonNull MaterialTextView settingsNotifyAnswerToPost,
      @NonNull MaterialTextView settingsNotifyPost, @NonNull MaterialTextView storyInHot,
      @NonNull View storyInHotDivider, @NonNull SettingsText storyInHotLabel,
      @NonNull MaterialTextView storyInSocial, @NonNull View storyInSocialDivider,
      @NonNull SettingsText storyInSocialLabel, @NonNull MaterialTextView storyReply,
      @NonNull View storyReplyDivider, @NonNull SettingsText storyReplyLabel,
      @NonNull MaterialTextView supportNotifyCommunity,
      @NonNull MaterialTextView supportNotifyOther,
      @NonNull MaterialTextView supportNotifyTags) {
    // Plain assignments only: no view is touched or checked here, because bind has finished its
    // null checks before it calls.
    this.rootView = rootView;
    this.accountModeration = accountModeration;
    this.accountModerationDivider = accountModerationDivider;
    this.accountModerationLabel = accountModerationLabel;
    this.achievements = achievements;
    this.achievementsDivider = achievementsDivider;
    this.achievementsLabel = achievementsLabel;
    this.commentMention = commentMention;
    this.commentMentionDivider = commentMentionDivider;
    this.commentMentionLabel = commentMentionLabel;
    this.commentReply = commentReply;
    this.commentReplyDivider = commentReplyDivider;
    this.commentReplyLabel = commentReplyLabel;
    this.communityStoryMove = communityStoryMove;
    this.communityStoryMoveDivider = communityStoryMoveDivider;
    this.communityStoryMoveLabel = communityStoryMoveLabel;
    this.communityStoryReject = communityStoryReject;
    this.communityStoryRejectDivider = communityStoryRejectDivider;
    this.communityStoryRejectLabel = communityStoryRejectLabel;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.divider7 = divider7;
    this.donationTechInfo = donationTechInfo;
    this.donationTechInfoDivider = donationTechInfoDivider;
    this.donationTechInfoLabel = donationTechInfoLabel;
    this.donationsBlockDivider = donationsBlockDivider;
    this.donationsBlockTitle = donationsBlockTitle;
    this.editTag = editTag;
    this.editTagDivider = editTagDivider;
    this.editTagLabel = editTagLabel;
    this.interestingCommunity = interestingCommunity;
    this.interestingCommunityDivider = interestingCommunityDivider;
    this.interestingCommunityLabel = interestingCommunityLabel;
    this.interestingEvents = interestingEvents;
    this.interestingEventsDivider = interestingEventsDivider;
    this.interestingEventsLabel = interestingEventsLabel;
    this.manageCommunity = manageCommunity;
    this.manageCommunityDivider = manageCommunityDivider;
    this.manageCommunityLabel = manageCommunityLabel;
    this.newDonations = newDonations;
    this.newDonationsDivider = newDonationsDivider;
    this.newDonationsLabel = newDonationsLabel;
    this.news = news;
    this.newsDivider = newsDivider;
    this.newsLabel = newsLabel;
    this.notificationSettingsSwipeToRefresh = notificationSettingsSwipeToRefresh;
    this.notifySettingsContent = notifySettingsContent;
    this.postModeration = postModeration;
    this.postModerationDivider = postModerationDivider;
    this.postModerationLabel = postModerationLabel;
    this.settingAccountLabel = settingAccountLabel;
    this.settingsNotifyAnswerToPost = settingsNotifyAnswerToPost;
    this.settingsNotifyPost = settingsNotifyPost;
    this.storyInHot = storyInHot;
    this.storyInHotDivider = storyInHotDivider;
    this.storyInHotLabel = storyInHotLabel;
    this.storyInSocial = storyInSocial;
    this.storyInSocialDivider = storyInSocialDivider;
    this.storyInSocialLabel = storyInSocialLabel;
    this.storyReply = storyReply;
    this.storyReplyDivider = storyReplyDivider;
    this.storyReplyLabel = storyReplyLabel;
    this.supportNotifyCommunity = supportNotifyCommunity;
    this.supportNotifyOther = supportNotifyOther;
    this.supportNotifyTags = supportNotifyTags;
  }

  /**
   * Satisfies ViewBinding with the narrower SwipeRefreshLayout return type, a covariant override
   * that Java allows, so callers holding this concrete binding need no cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no LayoutParams built from a parent's rules, and
   * the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and can attach it. When attachToParent is true, parent must be non-null,
   * because addView is then called on it directly.
   */
  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching. With true, LayoutInflater.inflate
    // would return parent instead of the inflated view, and bind needs the inflated root. Passing
    // parent still lets the inflater build LayoutParams from the root's layout attributes.
    View root = inflater.inflate(R.layout.fragment_notification_settings, parent, false);
    // Attachment is done by hand afterwards, so root is both added to parent and the value handed
    // to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment. If a required view is missing, the root has already been
    // added to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Resolves each child from a view tree that already exists. The argument must be the layout's
   * SwipeRefreshLayout root, children are found beneath it, and every lookup must return non-null
   * for an instance to come back.
   */
  @NonNull
  public static FragmentNotificationSettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // The labeled block lets any failed lookup leave with break, which skips the constructor call
    // and lands on the error path below while id still holds the value that failed. Success leaves
    // through the return inside the block, so reaching the code after the block always means a
    // view was missing.
    missingId: {
      // id is set before each lookup, never after, so a break reports exactly the id being sought.
      // Example: the lookups from account_moderation through achievements succeed, id is then set
      // to achievements_divider, that lookup returns null, and the error names
      // achievements_divider rather than achievements.
      id = R.id.account_moderation;
      // findChildViewById searches the views beneath rootView and is generic in its return type,
      // so the result is cast to the declared type on assignment. A view of another class under
      // this id throws ClassCastException here instead of taking the missing-id path.
      MaterialTextView accountModeration = ViewBindings.findChildViewById(rootView, id);
      if (accountModeration == null) {
        break missingId;
      }

      id = R.id.account_moderation_divider;
      View accountModerationDivider = ViewBindings.findChildViewById(rootView, id);
      if (accountModerationDivider == null) {
        break missingId;
      }

      id = R.id.account_moderation_label;
      SettingsText accountModerationLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountModerationLabel == null) {
        break missingId;
      }

      id = R.id.achievements;
      MaterialTextView achievements = ViewBindings.findChildViewById(rootView, id);
      if (achievements == null) {
        break missingId;
      }

      id = R.id.achievements_divider;
      View achievementsDivider = ViewBindings.findChildViewById(rootView, id);
      if (achievementsDivider == null) {
        break missingId;
      }

      id = R.id.achievements_label;
      SettingsText achievementsLabel = ViewBindings.findChildViewById(rootView, id);
      if (achievementsLabel == null) {
        break missingId;
      }

      id = R.id.comment_mention;
      MaterialTextView commentMention = ViewBindings.findChildViewById(rootView, id);
      if (commentMention == null) {
        break missingId;
      }

      id = R.id.comment_mention_divider;
      View commentMentionDivider = ViewBindings.findChildViewById(rootView, id);
      if (commentMentionDivider == null) {
        break missingId;
      }

      id = R.id.comment_mention_label;
      SettingsText commentMentionLabel = ViewBindings.findChildViewById(rootView, id);
      if (commentMentionLabel == null) {
        break missingId;
      }

      id = R.id.comment_reply;
      MaterialTextView commentReply = ViewBindings.findChildViewById(rootView, id);
      if (commentReply == null) {
        break missingId;
      }

      id = R.id.comment_reply_divider;
      View commentReplyDivider = ViewBindings.findChildViewById(rootView, id);
      if (commentReplyDivider == null) {
        break missingId;
      }

      id = R.id.comment_reply_label;
      SettingsText commentReplyLabel = ViewBindings.findChildViewById(rootView, id);
      if (commentReplyLabel == null) {
        break missingId;
      }

      id = R.id.community_story_move;
      MaterialTextView communityStoryMove = ViewBindings.findChildViewById(rootView, id);
      if (communityStoryMove == null) {
        break missingId;
      }

      id = R.id.community_story_move_divider;
      View communityStoryMoveDivider = ViewBindings.findChildViewById(rootView, id);
      if (communityStoryMoveDivider == null) {
        break missingId;
      }

      id = R.id.community_story_move_label;
      SettingsText communityStoryMoveLabel = ViewBindings.findChildViewById(rootView, id);
      if (communityStoryMoveLabel == null) {
        break missingId;
      }

      id = R.id.community_story_reject;
      MaterialTextView communityStoryReject = ViewBindings.findChildViewById(rootView, id);
      if (communityStoryReject == null) {
        break missingId;
      }

      id = R.id.community_story_reject_divider;
      View communityStoryRejectDivider = ViewBindings.findChildViewById(rootView, id);
      if (communityStoryRejectDivider == null) {
        break missingId;
      }

      id = R.id.community_story_reject_label;
      SettingsText communityStoryRejectLabel = ViewBindings.findChildViewById(rootView, id);
      if (communityStoryRejectLabel == null) {
        break missingId;
      }

      // The divider ids are checked like all the others even though they are typed only as View,
      // so removing any one of them from the layout makes every bind fail.
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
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

      id = R.id.divider6;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      id = R.id.divider7;
      View divider7 = ViewBindings.findChildViewById(rootView, id);
      if (divider7 == null) {
        break missingId;
      }

      id = R.id.donation_tech_info;
      MaterialTextView donationTechInfo = ViewBindings.findChildViewById(rootView, id);
      if (donationTechInfo == null) {
        break missingId;
      }

      id = R.id.donation_tech_info_divider;
      View donationTechInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (donationTechInfoDivider == null) {
        break missingId;
      }

      id = R.id.donation_tech_info_label;
      SettingsText donationTechInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (donationTechInfoLabel == null) {
        break missingId;
      }

      id = R.id.donations_block_divider;
      View donationsBlockDivider = ViewBindings.findChildViewById(rootView, id);
      if (donationsBlockDivider == null) {
        break missingId;
      }

      id = R.id.donations_block_title;
      MaterialTextView donationsBlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (donationsBlockTitle == null) {
        break missingId;
      }

      id = R.id.edit_tag;
      MaterialTextView editTag = ViewBindings.findChildViewById(rootView, id);
      if (editTag == null) {
        break missingId;
      }

      id = R.id.edit_tag_divider;
      View editTagDivider = ViewBindings.findChildViewById(rootView, id);
      if (editTagDivider == null) {
        break missingId;
      }

      id = R.id.edit_tag_label;
      SettingsText editTagLabel = ViewBindings.findChildViewById(rootView, id);
      if (editTagLabel == null) {
        break missingId;
      }

      id = R.id.interesting_community;
      MaterialTextView interestingCommunity = ViewBindings.findChildViewById(rootView, id);
      if (interestingCommunity == null) {
        break missingId;
      }

      id = R.id.interesting_community_divider;
      View interestingCommunityDivider = ViewBindings.findChildViewById(rootView, id);
      if (interestingCommunityDivider == null) {
        break missingId;
      }

      id = R.id.interesting_community_label;
      SettingsText interestingCommunityLabel = ViewBindings.findChildViewById(rootView, id);
      if (interestingCommunityLabel == null) {
        break missingId;
      }

      id = R.id.interesting_events;
      MaterialTextView interestingEvents = ViewBindings.findChildViewById(rootView, id);
      if (interestingEvents == null) {
        break missingId;
      }

      id = R.id.interesting_events_divider;
      View interestingEventsDivider = ViewBindings.findChildViewById(rootView, id);
      if (interestingEventsDivider == null) {
        break missingId;
      }

      id = R.id.interesting_events_label;
      SettingsText interestingEventsLabel = ViewBindings.findChildViewById(rootView, id);
      if (interestingEventsLabel == null) {
        break missingId;
      }

      id = R.id.manage_community;
      MaterialTextView manageCommunity = ViewBindings.findChildViewById(rootView, id);
      if (manageCommunity == null) {
        break missingId;
      }

      id = R.id.manage_community_divider;
      View manageCommunityDivider = ViewBindings.findChildViewById(rootView, id);
      if (manageCommunityDivider == null) {
        break missingId;
      }

      id = R.id.manage_community_label;
      SettingsText manageCommunityLabel = ViewBindings.findChildViewById(rootView, id);
      if (manageCommunityLabel == null) {
        break missingId;
      }

      id = R.id.new_donations;
      MaterialTextView newDonations = ViewBindings.findChildViewById(rootView, id);
      if (newDonations == null) {
        break missingId;
      }

      id = R.id.new_donations_divider;
      View newDonationsDivider = ViewBindings.findChildViewById(rootView, id);
      if (newDonationsDivider == null) {
        break missingId;
      }

      id = R.id.new_donations_label;
      SettingsText newDonationsLabel = ViewBindings.findChildViewById(rootView, id);
      if (newDonationsLabel == null) {
        break missingId;
      }

      id = R.id.news;
      MaterialTextView news = ViewBindings.findChildViewById(rootView, id);
      if (news == null) {
        break missingId;
      }

      id = R.id.news_divider;
      View newsDivider = ViewBindings.findChildViewById(rootView, id);
      if (newsDivider == null) {
        break missingId;
      }

      id = R.id.news_label;
      SettingsText newsLabel = ViewBindings.findChildViewById(rootView, id);
      if (newsLabel == null) {
        break missingId;
      }

      // The swipe layout is not looked up: rootView is cast directly, so no break can happen at
      // this step. A root of another class throws ClassCastException on this line, after all the
      // lookups above have already succeeded.
      SwipeRefreshLayout notificationSettingsSwipeToRefresh = (SwipeRefreshLayout) rootView;

      // Lookups resume after the cast. When several ids are missing, this order decides which one
      // is reported; when all exist, it does not change the result.
      id = R.id.notify_settings_content;
      ScrollView notifySettingsContent = ViewBindings.findChildViewById(rootView, id);
      if (notifySettingsContent == null) {
        break missingId;
      }

      id = R.id.post_moderation;
      MaterialTextView postModeration = ViewBindings.findChildViewById(rootView, id);
      if (postModeration == null) {
        break missingId;
      }

      id = R.id.post_moderation_divider;
      View postModerationDivider = ViewBindings.findChildViewById(rootView, id);
      if (postModerationDivider == null) {
        break missingId;
      }

      id = R.id.post_moderation_label;
      SettingsText postModerationLabel = ViewBindings.findChildViewById(rootView, id);
      if (postModerationLabel == null) {
        break missingId;
      }

      id = R.id.setting_account_label;
      MaterialTextView settingAccountLabel = ViewBindings.findChildViewById(rootView, id);
      if (settingAccountLabel == null) {
        break missingId;
      }

      id = R.id.settings_notify_answer_to_post;
      MaterialTextView settingsNotifyAnswerToPost = ViewBindings.findChildViewById(rootView, id);
      if (settingsNotifyAnswerToPost == null) {
        break missingId;
      }

      id = R.id.settings_notify_post;
      MaterialTextView settingsNotifyPost = ViewBindings.findChildViewById(rootView, id);
      if (settingsNotifyPost == null) {
        break missingId;
      }

      id = R.id.story_in_hot;
      MaterialTextView storyInHot = ViewBindings.findChildViewById(rootView, id);
      if (storyInHot == null) {
        break missingId;
      }

      id = R.id.story_in_hot_divider;
      View storyInHotDivider = ViewBindings.findChildViewById(rootView, id);
      if (storyInHotDivider == null) {
        break missingId;
      }

      id = R.id.story_in_hot_label;
      SettingsText storyInHotLabel = ViewBindings.findChildViewById(rootView, id);
      if (storyInHotLabel == null) {
        break missingId;
      }

      id = R.id.story_in_social;
      MaterialTextView storyInSocial = ViewBindings.findChildViewById(rootView, id);
      if (storyInSocial == null) {
        break missingId;
      }

      id = R.id.story_in_social_divider;
      View storyInSocialDivider = ViewBindings.findChildViewById(rootView, id);
      if (storyInSocialDivider == null) {
        break missingId;
      }

      id = R.id.story_in_social_label;
      SettingsText storyInSocialLabel = ViewBindings.findChildViewById(rootView, id);
      if (storyInSocialLabel == null) {
        break missingId;
      }

      id = R.id.story_reply;
      MaterialTextView storyReply = ViewBindings.findChildViewById(rootView, id);
      if (storyReply == null) {
        break missingId;
      }

      id = R.id.story_reply_divider;
      View storyReplyDivider = ViewBindings.findChildViewById(rootView, id);
      if (storyReplyDivider == null) {
        break missingId;
      }

      id = R.id.story_reply_label;
      SettingsText storyReplyLabel = ViewBindings.findChildViewById(rootView, id);
      if (storyReplyLabel == null) {
        break missingId;
      }

      id = R.id.support_notify_community;
      MaterialTextView supportNotifyCommunity = ViewBindings.findChildViewById(rootView, id);
      if (supportNotifyCommunity == null) {
        break missingId;
      }

      id = R.id.support_notify_other;
      MaterialTextView supportNotifyOther = ViewBindings.findChildViewById(rootView, id);
      if (supportNotifyOther == null) {
        break missingId;
      }

      // Last lookup. When it succeeds, control falls through to the constructor call, and every
      // local is known to be non-null.
      id = R.id.support_notify_tags;
      MaterialTextView supportNotifyTags = ViewBindings.findChildViewById(rootView, id);
      if (supportNotifyTags == null) {
        break missingId;
      }

      // rootView is cast a second time for the rootView field, while
      // notificationSettingsSwipeToRefresh, from the earlier cast, fills its own slot, so both
      // fields hold the same object. The arguments follow the constructor's positional order.
      return new FragmentNotificationSettingsBinding((SwipeRefreshLayout) rootView,
          accountModeration, accountModerationDivider, accountModerationLabel, achievements,
          achievementsDivider, achievementsLabel, commentMention, commentMentionDivider,
          commentMentionLabel, commentReply, commentReplyDivider, commentReplyLabel,
          communityStoryMove, communityStoryMoveDivider, communityStoryMoveLabel,
          communityStoryReject, communityStoryRejectDivider, communityStoryRejectLabel, divider1,
          divider2, divider3, divider4, divider5, divider6, divider7, donationTechInfo,
          donationTechInfoDivider, donationTechInfoLabel, donationsBlockDivider,
          donationsBlockTitle, editTag, editTagDivider, editTagLabel, interestingCommunity,
          interestingCommunityDivider, interestingCommunityLabel, interestingEvents,
          interestingEventsDivider, interestingEventsLabel, manageCommunity, manageCommunityDivider,
          manageCommunityLabel, newDonations, newDonationsDivider, newDonationsLabel, news,
          newsDivider, newsLabel, notificationSettingsSwipeToRefresh, notifySettingsContent,
          postModeration, postModerationDivider, postModerationLabel, settingAccountLabel,
          settingsNotifyAnswerToPost, settingsNotifyPost, storyInHot, storyInHotDivider,
          storyInHotLabel, storyInSocial, storyInSocialDivider, storyInSocialLabel, storyReply,
          storyReplyDivider, storyReplyLabel, supportNotifyCommunity, supportNotifyOther,
          supportNotifyTags);
    }
    // Reached only after a break. getResourceName turns the numeric id back into its full resource
    // name, of the form package:id/entry, so the message reads for example Missing required view
    // with ID: <package>:id/achievements_divider.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind and of both inflate overloads never get
    // a partly filled binding. inflate does not catch it, so the exception reaches its caller
    // unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
