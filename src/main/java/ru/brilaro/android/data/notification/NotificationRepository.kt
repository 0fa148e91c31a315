/*
 * Exposes notification operations as suspending calls that pass straight through to
 * NotificationRemoteSource, adding no caching or error handling. Token registration, reading the
 * notification list and settings, and writing one action or many settings all follow the same
 * path: repository, remote source, NotificationApi.
 */
package ru.brilaro.android.data.notification

import ru.brilaro.android.data.notification.model.Notification
import ru.brilaro.android.data.notification.model.NotificationAction
import ru.brilaro.android.data.notification.model.NotificationSettings
import ru.brilaro.android.data.notification.model.SetNotificationResult
import ru.brilaro.android.data.notification.source.NotificationRemoteSource

class NotificationRepository(
    private val notificationRemoteSource: NotificationRemoteSource,
) {
    suspend fun addFcmToken() {
        notificationRemoteSource.addFcmToken()
    }

    suspend fun deleteFcmToken() {
        notificationRemoteSource.deleteFcmToken()
    }

    suspend fun getNotificationList(): List<Notification> {
        return notificationRemoteSource.getNotificationList()
    }


    suspend fun getNotificationSettings(): List<NotificationSettings> {
        return notificationRemoteSource.getNotificationSettings()
    }


    /**
     * Only the action's action property is sent on, so nothing else in NotificationAction reaches
     * the remote source.
     */
    suspend fun setNotification(action: NotificationAction) {
        notificationRemoteSource.setNotification(action.action)
    }


    /**
     * Every category defaults to null, so callers can name just the settings they change. The
     * nulls are passed on untouched, and this method does not decide what a null category means.
     */
    suspend fun setNotificationSettings(
        moderatorUserAction: NotificationSettings? = null,
        moderatorStoryAction: NotificationSettings? = null,
        communityStoryReject: NotificationSettings? = null,
        communityStoryMove: NotificationSettings? = null,
        storyInHot: NotificationSettings? = null,
        commentIncoming: NotificationSettings? = null,
        commentMention: NotificationSettings? = null,
        tagEdit: NotificationSettings? = null,
        brilaroNews: NotificationSettings? = null,
        other: NotificationSettings? = null,
        storySocialPublish: NotificationSettings? = null,
        interestingEvents: NotificationSettings? = null,
        communityManage: NotificationSettings? = null,
        storyReply: NotificationSettings? = null,
        interestingCommunities: NotificationSettings? = null,
        achievements: NotificationSettings? = null,
        newDonation: NotificationSettings? = null,
        donationTechnical: NotificationSettings? = null
    ): SetNotificationResult {
        // The eighteen settings are passed by position, not by name. Each value therefore binds to
        // whichever remote-source parameter is in the same slot. This list's order is not the same
        // as this method's parameter order, so any reordering on either side changes which setting
        // a value lands on.
        return notificationRemoteSource.setNotificationSettings(
            moderatorUserAction,
            moderatorStoryAction,
            communityStoryReject,
            communityStoryMove,
            storyInHot,
            commentIncoming,
            commentMention,
            tagEdit,
            brilaroNews,
            other,
            storyReply,
            storySocialPublish,
            communityManage,
            interestingEvents,
            interestingCommunities,
            achievements,
            newDonation,
            donationTechnical
        )
    }
}
