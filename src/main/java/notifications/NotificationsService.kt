/*
 * Thin suspend layer over NotificationRepository for the notification list and its settings.
 * Reading, marking read and clearing go straight through. A settings change sends one
 * NotificationSettings under the repository parameter for its type, so the repository sees one
 * setting per call.
 */
package notifications

import ru.brilaro.android.data.notification.NotificationRepository
import ru.brilaro.android.data.notification.model.Notification
import ru.brilaro.android.data.notification.model.NotificationAction
import ru.brilaro.android.data.notification.model.NotificationSettingType
import ru.brilaro.android.data.notification.model.NotificationSettings
import ru.brilaro.android.data.notification.model.SetNotificationResult

/**
 * The notification list and the per-type notification settings for the screens.
 */
class NotificationsService(private val repository: NotificationRepository) {

    suspend fun getNotifications(): List<Notification> = repository.getNotificationList()

    /**
     * Marks the notifications read with a single action; no ids are passed.
     */
    suspend fun setVisited() = repository.setNotification(NotificationAction.MARK_AS_READ)

    /**
     * Like setVisited, this is a single action call with no ids, here clearing the list.
     */
    suspend fun deleteAll() = repository.setNotification(NotificationAction.REMOVE_ALL)

    suspend fun getSettings(): List<NotificationSettings> = repository.getNotificationSettings()

    /** Sends the one setting under the field of its type. */
    suspend fun setSettings(setting: NotificationSettings): SetNotificationResult = when (setting.type) {
        // The when is an expression with no else, so the compiler requires every type to be
        // covered, and a new type fails to build until it gets a line here. Each branch passes one
        // named argument and leaves the rest at their defaults.
        NotificationSettingType.ModeratorUserAction -> repository.setNotificationSettings(moderatorUserAction = setting)
        NotificationSettingType.ModeratorStoryAction -> repository.setNotificationSettings(moderatorStoryAction = setting)
        NotificationSettingType.CommunityStoryReject -> repository.setNotificationSettings(communityStoryReject = setting)
        NotificationSettingType.CommunityStoryMove -> repository.setNotificationSettings(communityStoryMove = setting)
        NotificationSettingType.StoryInHot -> repository.setNotificationSettings(storyInHot = setting)
        // Several parameters are named differently from their types: CommentAnswer goes to
        // commentIncoming, StoryInMedia to storySocialPublish, ManageCommunity to communityManage,
        // BrilaroInterestingEvents to interestingEvents and NewDonations to newDonation.
        NotificationSettingType.CommentAnswer -> repository.setNotificationSettings(commentIncoming = setting)
        NotificationSettingType.CommentMention -> repository.setNotificationSettings(commentMention = setting)
        NotificationSettingType.TagEdit -> repository.setNotificationSettings(tagEdit = setting)
        NotificationSettingType.BrilaroNews -> repository.setNotificationSettings(brilaroNews = setting)
        NotificationSettingType.Other -> repository.setNotificationSettings(other = setting)
        NotificationSettingType.StoryReply -> repository.setNotificationSettings(storyReply = setting)
        NotificationSettingType.StoryInMedia -> repository.setNotificationSettings(storySocialPublish = setting)
        NotificationSettingType.ManageCommunity -> repository.setNotificationSettings(communityManage = setting)
        NotificationSettingType.InterestingCommunities -> repository.setNotificationSettings(interestingCommunities = setting)
        NotificationSettingType.BrilaroInterestingEvents -> repository.setNotificationSettings(interestingEvents = setting)
        NotificationSettingType.Achievements -> repository.setNotificationSettings(achievements = setting)
        NotificationSettingType.NewDonations -> repository.setNotificationSettings(newDonation = setting)
        NotificationSettingType.DonationsTechnical -> repository.setNotificationSettings(donationTechnical = setting)
    }
}
