package ru.brilaro.android.data.post.api

import ru.brilaro.android.data.comment.api.RawComment
import ru.brilaro.android.data.comment.api.toDomain
import ru.brilaro.android.data.post.model.Post
import ru.brilaro.android.data.tags.model.Tag

/**
 * Every property is nullable with no default, so each argument must be passed explicitly and each
 * read must handle null. is_long_post and is_longpost, and user_avatar_url and user_avatar, are
 * separate properties that nothing here links. As a data class, equality compares all fields,
 * including top_comment.
 */
data class RawPost(
    val story_id: Int?,
    val story_digs: Int?,
    val story_pluses: Int?,
    val story_minuses: Int?,
    val story_title: String?,
    val story_data: List<RawPostData>?,
    val story_time: Int?,
    val story_url: String?,
    val tags: List<String>?,
    val comments_count: Int?,
    val is_visited: Boolean?,
    val is_deleted: Boolean?,
    val is_adult: Boolean?,
    val is_saved_story: Boolean?,
    val is_long_post: Boolean?,
    val can_vote: Boolean?,
    val can_edit: Boolean?,
    val curr_user_vote: Int?,
    val user_id: Int?,
    val user_name: String?,
    val user_profile_url: String?,
    val user_avatar_url: String?,
    val community_link: String?,
    val community_name: String?,
    val community_id: Int?,
    val community_avatar: String?,
    val community_is_nsfw: Boolean?,
    val community_rules: String?,
    val community_stories_count: Int?,
    val community_is_locked: Boolean?,
    val community_lock_message: String?,
    val community_subs_count: Int?,
    val community_subscribed: Boolean?,
    val og_url: String?,
    val og_title: String?,
    val og_image: String?,
    val og_desc: String?,
    val og_caption: String?,
    val is_hot_comments: Boolean?,
    val is_com_story: Boolean?,
    val top_comment: RawComment?,
    val has_author_comments: Boolean?,
    val new_comments_count: Int?,
    val parent_story_id: Int?,
    val user_avatar: String?,
    val user_name_label_code: String?,
    val user_approve: String?,
    val is_longpost: Boolean?,
    val is_rating_hidden: Boolean?,
    val is_authors: Boolean?
)

/**
 * A null receiver maps to Post.EMPTY. Ids, digs and community counts default to -1; pluses,
 * minuses, votes and comment counts default to 0.
 */
internal fun RawPost?.toDomain() =
    this?.let {
        // Tags arrive as plain strings and are wrapped as Tag(name, -1, false). canVote defaults
        // to true when absent, unlike every other flag here. viewsCount is not sent and stays -1.
        Post(
            postId = story_id ?: -1,
            rating = story_digs ?: -1,
            pluses = story_pluses ?: 0,
            minuses = story_minuses ?: 0,
            title = story_title ?: "",
            data = story_data.orEmpty().map { it.toDomain() },
            createdAt = story_time ?: 0,
            url = story_url ?: "",
            tags = tags.orEmpty().map { Tag(it, -1, false) },
            comments = comments_count ?: 0,
            isVisited = is_visited ?: false,
            isDeleted = is_deleted ?: false,
            isAdult = is_adult ?: false,
            isSaved = is_saved_story ?: false,
            isLong = is_long_post ?: false,
            canVote = can_vote ?: true,
            canEdit = can_edit ?: false,
            userVote = curr_user_vote ?: 0,
            userId = user_id ?: -1,
            userName = user_name ?: "",
            userProfileUrl = user_profile_url ?: "",
            userAvatar = user_avatar_url ?: "",
            communityLink = community_link ?: "",
            communityName = community_name ?: "",
            communityId = community_id ?: -1,
            openGraphUrl = og_url ?: "",
            openGraphTitle = og_title ?: "",
            openGraphImage = og_image ?: "",
            openGraphDesc = og_desc ?: "",
            openGraphCaption = og_caption ?: "",
            isHotComments = is_hot_comments ?: false,
            topComment = top_comment.toDomain(),
            viewsCount = -1,
            newCommentsCount = new_comments_count ?: 0,
            hasAuthorComments = has_author_comments ?: false,
            communityAvatar = community_avatar ?: "",
            communityPostCount = community_stories_count ?: -1,
            communitySubsCount = community_subs_count ?: -1,
            communityRules = community_rules ?: "",
            isSubscribedCommunity = community_subscribed ?: false,
            isNsfwCommunity = community_is_nsfw ?: false,
            parentStoryId = parent_story_id  ?: -1,
            )
    } ?: Post.EMPTY
