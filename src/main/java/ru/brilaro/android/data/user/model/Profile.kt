/*
 * Holds one user's profile as an immutable Parcelable value: identity, rating and vote counts, ban
 * and slow-mode state, ignore and subscription flags, and nested awards, communities and ban
 * records, plus one shared default instance in the companion object.
 */
package ru.brilaro.android.data.user.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import ru.brilaro.android.data.community.model.Community

@Parcelize
data class Profile(
    val currentUserId: Int,
    val userId: Int,
    val userName: String,
    val rating: String,
    val gender: UserGender,
    val commentsCount: Int,
    val postsCount: Int,
    val hotPostsCount: Int,
    val pluses: Int,
    val minuses: Int,
    val signupDate: Long,
    val isRatingBan: Boolean,
    val avatar: String,
    val awards: List<Award>,
    val isSubscribed: Boolean,
    val isIgnored: Boolean,
    val isIgnoredPosts: Boolean,
    val isIgnoredComments: Boolean,
    val note: String,
    val approved: String,
    val communities: List<Community>,
    val subscribersCount: Int,
    val isTemporaryBanned: Boolean,
    val isBanned: Boolean,
    val banHistory: List<Ban>,
    val banTime: Long,
    val about: String,
    val headerBackgroundUrl: String,
    val isHeaderBackgroundForbidden: Boolean,
    val editChangesCount: Int,
    val editVotesCount: Int,
    val isAdvertBlogsUser: Boolean,
    val isSubscribedToNotifications: Boolean,
    val isSlowModeEnabled: Boolean,
    val slowModeText: String,
    val scheduledStoriesCount: Int,
    val isProfileRemovedByUser: Boolean,
) : Parcelable {

    companion object {

        /**
         * The ids and the comment, post and hot-post counts are -1 here, while the other counts
         * are 0, so a check such as postsCount >= 0 separates this instance from a profile
         * reporting zero posts. A single object can be shared because every property is a val and
         * each list is emptyList().
         */
        val EMPTY = Profile(
            currentUserId = -1,
            userId = -1,
            userName = "",
            rating = "",
            gender = UserGender.NONE,
            commentsCount = -1,
            postsCount = -1,
            hotPostsCount = -1,
            pluses = 0,
            minuses = 0,
            signupDate = 0L,
            isRatingBan = false,
            avatar = "",
            awards = emptyList(),
            isSubscribed = false,
            isIgnored = false,
            isIgnoredPosts = false,
            isIgnoredComments = false,
            note = "",
            approved = "",
            communities = emptyList(),
            subscribersCount = 0,
            isTemporaryBanned = false,
            isBanned = false,
            banHistory = emptyList(),
            banTime = 0L,
            about = "",
            headerBackgroundUrl = "",
            isHeaderBackgroundForbidden = false,
            editChangesCount = 0,
            editVotesCount = 0,
            isAdvertBlogsUser = false,
            isSubscribedToNotifications = false,
            isSlowModeEnabled = false,
            slowModeText = "",
            scheduledStoriesCount = 0,
            isProfileRemovedByUser = false,
        )
    }
}
