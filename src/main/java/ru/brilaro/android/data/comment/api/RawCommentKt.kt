package ru.brilaro.android.data.comment.api

import ru.brilaro.android.common.utils.randomNumber
import ru.brilaro.android.data.comment.model.Comment
import ru.brilaro.android.data.post.api.toDomain
import ru.brilaro.android.data.post.model.Post
import ru.brilaro.android.data.user.model.UserGender

/**
 * Any code other than 1 or 2 maps to NONE, including 0 and negative values.
 */
private fun getUserGender(gender: Int) = when (gender) {
    0 -> UserGender.NONE
    1 -> UserGender.MALE
    2 -> UserGender.FEMALE
    else -> UserGender.NONE
}

/**
 * A null receiver yields Comment.EMPTY. Missing flags default to false, except isUnreaded, which
 * defaults to true. A missing parent_data or comstory_data falls back to CommentData.EMPTY or
 * Post.EMPTY.
 */
fun RawComment?.toDomain() = this?.let {
    // id comes from randomNumber() while pid keeps the server comment_id. When comment_id is null,
    // both are -1. The fields from isActive onward are fixed initial values and are not read from
    // the raw comment.
    Comment(
        id = if (comment_id != null) randomNumber() else -1,
        pid = comment_id ?: -1,
        time = comment_time ?: 0L,

        data = comment_desc.toDomain(),

        rating = comment_rating ?: 0,
        pluses = comment_pluses ?: 0,
        minuses = comment_minuses ?: 0,

        postId = story_id ?: -1,
        postUrl = story_url ?: "",
        postTitle = story_title ?: "",

        canEdit = can_edit ?: false,
        canVote = can_vote ?: false,
        canReplay = can_replay ?: false,

        currUserVote = curr_user_vote ?: 0,

        userId = user_id ?: -1,
        userName = user_name ?: "",
        userGender = getUserGender(user_gender ?: 0),
        userProfileUrl = user_profile_url ?: "",
        userAvatarUrl = user_avatar_url ?: "",

        isUserIgnored = is_ignored_user ?: false,
        isUnreaded = is_unreaded ?: true,
        isSaved = is_comment_saved ?: false,
        isDeleted = is_deleted ?: false,
        isUserCommunityModerator = is_user_community_moderator ?: false,
        isUserBrilaroTeam = is_user_brilaro_team ?: false,

        hasUserNote = has_user_note ?: false,
        isOfficial = is_official ?: false,
        userApprove = user_approve ?: "",
        isOwnStory = is_own_story ?: false,
        ignoredBy = ignored_by ?: emptyList(),
        isIgnoredBySomeone = is_ignored_by_someone ?: false,
        isComstory = is_comstory ?: false,
        comstoryData = comstory_data?.toDomain() ?: Post.EMPTY,

        // -1 when there is no positive parent id
        parentId = parent_id?.takeIf { it > 0 } ?: -1,
        parentData = parent_data?.comment_desc.toDomain(),

        isHiddenComment = is_hidden_comment ?: false,
        isActive = false,
        isExpanded = false,
        quoteCount = 0,
        translateOn = false,
        showRipple = true,
        isQuoteBlock = false,
        myComplain = emptySet(),
        responseDepth = 0,
        isUserPwa = false,
        isUserPremium = -1,
        isPostAuthor = false,
        isPostAdult = false,
        postContainsTag = false,
        isTrustedUser = is_community_trusted_user ?: false,
        isSubscriber = is_author_subscriber ?: false,
        isTrusted =is_comment_author ?: false
    )
} ?: Comment.EMPTY
