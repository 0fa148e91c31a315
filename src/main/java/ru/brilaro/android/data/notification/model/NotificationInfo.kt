/*
 * Groups one NotificationSettings value for each of eighteen notification categories into a single
 * immutable snapshot. EMPTY supplies a default in which every category has bell and push switched
 * off.
 */
package ru.brilaro.android.data.notification.model

/**
 * All eighteen parameters share one type, so a positional call that swaps two categories still
 * compiles; named arguments keep each value tied to its field.
 */
data class NotificationInfo(
    val moderatorUserAction: NotificationSettings,
    val moderatorStoryAction: NotificationSettings,
    val communityStoryReject: NotificationSettings,
    val communityStoryMove: NotificationSettings,
    val storyInHot: NotificationSettings,
    val commentIncoming: NotificationSettings,
    val commentMention: NotificationSettings,
    val brilaroNews: NotificationSettings,
    val tagEdit: NotificationSettings,
    val storyInSocialMedia: NotificationSettings,
    val other: NotificationSettings,
    val manageCommunity: NotificationSettings,
    val storyReply: NotificationSettings,
    val interestingCommunities: NotificationSettings,
    val brilaroInterestingEvents: NotificationSettings,
    val achievements: NotificationSettings,
    val newDonation: NotificationSettings,
    val donationTechnical: NotificationSettings

) {
    companion object {
        /**
         * Every slot reuses NotificationSettings.EMPTY, so each category here reports type Other
         * instead of its own type; data class equality lets callers detect this default with ==.
         */
        val EMPTY = NotificationInfo(
            NotificationSettings.EMPTY,
            NotificationSettings.EMPTY,
            NotificationSettings.EMPTY,
            NotificationSettings.EMPTY,
            NotificationSettings.EMPTY,
            NotificationSettings.EMPTY,
            NotificationSettings.EMPTY,
            NotificationSettings.EMPTY,
            NotificationSettings.EMPTY,
            NotificationSettings.EMPTY,
            NotificationSettings.EMPTY,
            NotificationSettings.EMPTY,
            NotificationSettings.EMPTY,
            NotificationSettings.EMPTY,
            NotificationSettings.EMPTY,
            NotificationSettings.EMPTY,
            NotificationSettings.EMPTY,
            NotificationSettings.EMPTY
        )
    }
}
