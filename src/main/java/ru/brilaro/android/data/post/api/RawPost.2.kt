package ru.brilaro.android.data.post.api

import ru.brilaro.android.data.comment.api.toDomain
import ru.brilaro.android.data.post.model.Post
import ru.brilaro.android.data.tags.model.Tag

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
