/*
 * Lists the kinds of notification setting that NotificationSettings carries in its type field;
 * NotificationSettings.EMPTY uses Other.
 */
package ru.brilaro.android.data.notification.model

enum class NotificationSettingType {
    ModeratorUserAction,
    ModeratorStoryAction,
    CommunityStoryReject,
    CommunityStoryMove,
    StoryInHot,
    CommentAnswer,
    CommentMention,
    TagEdit,
    BrilaroNews,
    Other,
    StoryReply,
    StoryInMedia,
    ManageCommunity,
    InterestingCommunities,
    BrilaroInterestingEvents,
    Achievements,
    NewDonations,
    DonationsTechnical
}
