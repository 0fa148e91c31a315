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
fun RawComment?.toDomain(): Comment = this?.let {
    // id comes from randomNumber() while commentId keeps the server comment_id. When comment_id is
    // null, both are -1. The fields from isCommentByCurrentUser to isExpand are fixed initial
    // values and are not read from the raw comment.
    Comment(
        id = if (comment_id != null) randomNumber() else -1,
        commentId = comment_id ?: -1,
        commentTime = comment_time ?: 0L,

        commentData = comment_desc.toDomain(),

        rating = comment_rating ?: 0,
        pluses = comment_pluses ?: 0,
        minuses = comment_minuses ?: 0,

        postId = story_id ?: -1,
        postUrl = story_url ?: "",
        postTitle = story_title ?: "",

        canEdit = can_edit ?: false,
        canVote = can_vote ?: false,
        canReplay = can_replay ?: false,

        userVote = curr_user_vote ?: 0,

        userId = user_id ?: -1,
        userName = user_name ?: "",
        userGender = getUserGender(user_gender ?: 0),
        userProfileUrl = user_profile_url ?: "",
        userAvatarUrl = user_avatar_url ?: "",

        isIgnoredUser = is_ignored_user ?: false,
        isUnreaded = is_unreaded ?: true,
        isCommentSaved = is_comment_saved ?: false,
        isDeleted = is_deleted ?: false,
        isCommunityModerator = is_user_community_moderator ?: false,
        isBrilaroTeam = is_user_brilaro_team ?: false,

        hasNote = has_user_note ?: false,
        isOfficial = is_official ?: false,
        userApprove = user_approve ?: "",
        isOwnStory = is_own_story ?: false,
        ignoredBy = ignored_by ?: emptyList(),
        isIgnoredBySomeone = is_ignored_by_someone ?: false,
        isComstory = is_comstory ?: false,
        comStory = comstory_data?.toDomain() ?: Post.EMPTY,

        // -1 when there is no positive parent id
        parentId = parent_id?.takeIf { it > 0 } ?: -1,
        parentCommentData = parent_data?.comment_desc.toDomain(),

        isHiddenComment = is_hidden_comment ?: false,
        isCommentByCurrentUser = false,
        isHighlight = false,
        depth = 0,
        isTarget = false,
        isVisible = true,
        hasChildren = false,
        childIdSet = emptySet(),
        newCommentCount = 0,
        isBranchVisible = false,
        parentCommentId = -1,
        isParentInfoVisible = false,
        isCanExpand = false,
        isExpand = false,
        isCommunityTrustedUser = is_community_trusted_user ?: false,
        isAuthorSubscriber = is_author_subscriber ?: false,
        isCommentAuthor =is_comment_author ?: false
    )
} ?: Comment.EMPTY
