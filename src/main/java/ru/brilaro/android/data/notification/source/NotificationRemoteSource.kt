/*
 * Talks to the notification backend for the signed-in user: it registers or removes the device's
 * push identity, loads the notification feed and the per-category settings, and saves either a
 * single value or the full settings set. Every API request here carries the user id, which is read
 * from the auth storage when the call is made. Raw server objects are turned into app models, with
 * a default for each missing field. The feed read, the settings read and the settings save raise
 * any error in the response as ServerException.
 */
package ru.brilaro.android.data.notification.source

import com.google.android.gms.tasks.Tasks
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.brilaro.android.data.AuthStorage
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.data.UserDataRequest
import ru.brilaro.android.data.notification.api.NotificationApi
import ru.brilaro.android.data.notification.api.NotificationRequest
import ru.brilaro.android.data.notification.api.NotificationSettingsRequest
import ru.brilaro.android.data.notification.api.RawNotification
import ru.brilaro.android.data.notification.api.RawNotificationSettings
import ru.brilaro.android.data.notification.api.RawNotificationSettingsResponse
import ru.brilaro.android.data.notification.api.UserFcmTokenRequest
import ru.brilaro.android.data.notification.model.Notification
import ru.brilaro.android.data.notification.model.NotificationInfo
import ru.brilaro.android.data.notification.model.NotificationSettingType
import ru.brilaro.android.data.notification.model.NotificationSettings
import ru.brilaro.android.data.notification.model.NotificationType
import ru.brilaro.android.data.notification.model.SetNotificationResult

/**
 * Holds no state of its own beyond the API and the auth storage, so calls can run in any order.
 */
class NotificationRemoteSource(
    private val api: NotificationApi,
    private val authStorage: AuthStorage
) {

    /**
     * Registers this device's FCM token for the signed-in user (user.fcm.add); without a token
     * (no Google services) nothing is sent, as AppUtils.onFcmTokenReceived does.
     */
    suspend fun addFcmToken() {
        // Tasks.await blocks the thread and refuses to run on the main thread, so the token is
        // fetched on the IO dispatcher. Any failure there becomes null through runCatching.
        val token = withContext(Dispatchers.IO) {
            runCatching { Tasks.await(FirebaseMessaging.getInstance().token) }.getOrNull()
        } ?: return
        api.addFcmToken(UserFcmTokenRequest(authStorage.getUserId(), token))
    }

    /**
     * Deletes this app's Firebase installation, which also drops the FCM token tied to it; unlike
     * the other calls, it needs no user id.
     */
    suspend fun deleteFcmToken() {
        withContext(Dispatchers.IO) {
            FirebaseInstallations.getInstance().delete()
        }
    }

    suspend fun getNotificationList(): List<Notification> {
        val userId = authStorage.getUserId()

        val request = UserDataRequest(userId)
        val response = api.getNotificationList(request)

        // A response that carries an error is never converted. A missing message becomes an empty
        // string and a missing code becomes -1.
        response.error?.let {
            throw ServerException(it.message ?: "", it.message_code ?: -1)
        }

        // A null response list gives an empty list rather than an error.
        return response.response.orEmpty().map(::convertToDto)
    }

    suspend fun getNotificationSettings(): List<NotificationSettings> {
        val userId = authStorage.getUserId()

        val request = UserDataRequest(userId)
        val response = api.getNotificationSettings(request)

        response.error?.let {
            throw ServerException(it.message ?: "", it.message_code ?: -1)
        }

        // The nullable response is passed on as it is, so a null body still yields all 18
        // categories, each with bell and push set to false.
        return convertToDto(response.response)
    }

    /**
     * Sends the raw value with the user id; no response body is read or turned into a result.
     */
    suspend fun setNotification(value: String) {
        val userId = authStorage.getUserId()

        val request = NotificationRequest(userId, value)
        api.setNotification(request)
    }

    suspend fun setNotificationSettings(
        communities: NotificationSettings?,
        comments: NotificationSettings?,
        extra: NotificationSettings?,
        freshnews: NotificationSettings?,
        hot: NotificationSettings?,
        mentions: NotificationSettings?,
        moderation: NotificationSettings?,
        pikalive: NotificationSettings?,
        promo: NotificationSettings?,
        star: NotificationSettings?,
        stories: NotificationSettings?,
        themes: NotificationSettings?,
        tracker: NotificationSettings?,
        unread: NotificationSettings?,
        vacancy: NotificationSettings?,
        interestingEvents: NotificationSettings?,
        achievements: NotificationSettings?,
        donation: NotificationSettings?
    ): SetNotificationResult {
        val userId = authStorage.getUserId()

        val communitiesRaw = getRawNotificationSettings(communities)
        val commentsRaw = getRawNotificationSettings(comments)
        val extraRaw = getRawNotificationSettings(extra)
        val freshnewsRaw = getRawNotificationSettings(freshnews)
        val hotRaw = getRawNotificationSettings(hot)
        val mentionsRaw = getRawNotificationSettings(mentions)
        val moderationRaw = getRawNotificationSettings(moderation)
        val pikaliveRaw = getRawNotificationSettings(pikalive)
        val promoRaw = getRawNotificationSettings(promo)
        val themesRaw = getRawNotificationSettings(themes)
        val starRaw = getRawNotificationSettings(star)
        val storiesRaw = getRawNotificationSettings(stories)
        val trackerRaw = getRawNotificationSettings(tracker)
        val unreadRaw = getRawNotificationSettings(unread)
        val vacancyRaw = getRawNotificationSettings(vacancy)
        val interestingEventsRaw = getRawNotificationSettings(interestingEvents)
        val achievementsRaw = getRawNotificationSettings(achievements)
        val donationRaw = getRawNotificationSettings(donation)

        // Arguments are positional and follow the request constructor's order, not this method's
        // parameter order: storiesRaw comes right after hotRaw and trackerRaw after pikaliveRaw.
        // Reordering them would send settings under the wrong categories.
        val request = NotificationSettingsRequest(
            userId,
            communitiesRaw,
            commentsRaw,
            extraRaw,
            freshnewsRaw,
            hotRaw,
            storiesRaw,
            mentionsRaw,
            moderationRaw,
            pikaliveRaw,
            trackerRaw,
            promoRaw,
            starRaw,
            themesRaw,
            unreadRaw,
            vacancyRaw,
            interestingEventsRaw,
            achievementsRaw,
            donationRaw
        )
        val response = api.setNotificationSettings(request)

        response.error?.let {
            throw ServerException(it.message ?: "", it.message_code ?: -1)
        }

        // The fixed "success" result is reached only when the response has no error, because
        // errors throw above.
        return SetNotificationResult("success")
    }

    /**
     * A null category stays null in the request; otherwise only bell and push are copied and the
     * setting's type is dropped.
     */
    private fun getRawNotificationSettings(settings: NotificationSettings?): RawNotificationSettings? {
        return settings?.let {
            RawNotificationSettings(it.bell, it.push)
        }
    }

    /**
     * Every missing field gets a default, so a sparse item never fails conversion. A missing date
     * gives date 0.
     */
    private fun convertToDto(notification: RawNotification): Notification {
        // The type is decided by exact string match. "brilaro_news" gives News, while any other
        // value, including a missing one, gives Default. A missing is_new reads as not new.
        return Notification(
            date = notification.date ?: 0,
            datetime = notification.datetime.orEmpty(),
            type = if (notification.type.orEmpty() == "brilaro_news") NotificationType.News else NotificationType.Default,
            text = notification.text.orEmpty(),
            icon = notification.icon.orEmpty(),
            isNew = notification.is_new ?: false
        )
    }

    /**
     * Each raw field is paired with its category here, and some names differ. For example,
     * comment_incoming maps to CommentAnswer and story_social_publish maps to StoryInMedia.
     */
    private fun convertToDto(response: RawNotificationSettingsResponse?): List<NotificationSettings> {
        val notificationInfo = NotificationInfo(
            moderatorUserAction = convertToDto(response?.moderator_user_action, NotificationSettingType.ModeratorUserAction),
            moderatorStoryAction = convertToDto(response?.moderator_story_action, NotificationSettingType.ModeratorStoryAction),
            communityStoryReject = convertToDto(response?.community_story_reject, NotificationSettingType.CommunityStoryReject),
            communityStoryMove = convertToDto(response?.community_story_move, NotificationSettingType.CommunityStoryMove),
            storyInHot = convertToDto(response?.story_in_hot, NotificationSettingType.StoryInHot),
            commentIncoming = convertToDto(response?.comment_incoming, NotificationSettingType.CommentAnswer),
            commentMention = convertToDto(response?.comment_mention, NotificationSettingType.CommentMention),
            brilaroNews = convertToDto(response?.brilaro_news, NotificationSettingType.BrilaroNews),
            other = convertToDto(response?.other, NotificationSettingType.Other),
            tagEdit = convertToDto(response?.tag_edit, NotificationSettingType.TagEdit),
            storyReply = convertToDto(response?.story_reply, NotificationSettingType.StoryReply),
            storyInSocialMedia = convertToDto(response?.story_social_publish, NotificationSettingType.StoryInMedia),
            manageCommunity = convertToDto(response?.community_manage, NotificationSettingType.ManageCommunity),
            interestingCommunities = convertToDto(response?.interesting_communities, NotificationSettingType.InterestingCommunities),
            brilaroInterestingEvents = convertToDto(response?.interesting_events, NotificationSettingType.BrilaroInterestingEvents),
            achievements = convertToDto(response?.achievements, NotificationSettingType.Achievements),
            newDonation = convertToDto(response?.new_donation, NotificationSettingType.NewDonations),
            donationTechnical = convertToDto(response?.donation_technical, NotificationSettingType.DonationsTechnical)
        )
        // The list order is fixed here and differs from the order in which NotificationInfo is
        // built, for example moderatorStoryAction comes before moderatorUserAction. It always
        // holds 18 entries, whatever the response contains.
        return notificationInfo.let {
            listOf(
                it.moderatorStoryAction,
                it.moderatorUserAction,
                it.communityStoryReject,
                it.communityStoryMove,
                it.storyInHot,
                it.commentIncoming,
                it.commentMention,
                it.brilaroNews,
                it.tagEdit,
                it.storyInSocialMedia,
                it.other,
                it.manageCommunity,
                it.storyReply,
                it.interestingCommunities,
                it.brilaroInterestingEvents,
                it.achievements,
                it.newDonation,
                it.donationTechnical
            )
        }
    }

    /**
     * A missing category, or a missing flag within it, counts as off. So null gives bell=false and
     * push=false, with the type supplied by the caller.
     */
    private fun convertToDto(settings: RawNotificationSettings?, type: NotificationSettingType): NotificationSettings {
        return NotificationSettings(
            bell = settings?.bell ?: false,
            push = settings?.push ?: false,
            type = type
        )
    }
}
