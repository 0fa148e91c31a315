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
        // to true when absent, unlike every other flag here. The bare -1 fills the parameter
        // between topComment and newCommentsCount by position.
        Post(
            id = story_id ?: -1,
            digs = story_digs ?: -1,
            plus = story_pluses ?: 0,
            minus = story_minuses ?: 0,
            title = story_title ?: "",
            postData = story_data.orEmpty().map { it.toDomain() },
            timestamp = story_time ?: 0,
            url = story_url ?: "",
            tags = tags.orEmpty().map { Tag(it, -1, false) },
            commentsCount = comments_count ?: 0,
            isVisited = is_visited ?: false,
            isDeleted = is_deleted ?: false,
            isAdult = is_adult ?: false,
            isFavorite = is_saved_story ?: false,
            isLongPost = is_long_post ?: false,
            canVote = can_vote ?: true,
            canEdit = can_edit ?: false,
            votedNumber = curr_user_vote ?: 0,
            userId = user_id ?: -1,
            userName = user_name ?: "",
            userProfileUrl = user_profile_url ?: "",
            userAvatarUrl = user_avatar_url ?: "",
            communityUrl = community_link ?: "",
            communityName = community_name ?: "",
            communityId = community_id ?: -1,
            ogUrl = og_url ?: "",
            ogTitle = og_title ?: "",
            ogImage = og_image ?: "",
            ogDesc = og_desc ?: "",
            ogCaption = og_caption ?: "",
            isHotComments = is_hot_comments ?: false,
            topComment = top_comment.toDomain(),
            -1,
            newCommentsCount = new_comments_count ?: 0,
            hasAuthorComments = has_author_comments ?: false,
            communityAvatarUrl = community_avatar ?: "",
            communityStoriesCount = community_stories_count ?: -1,
            communitySubsCount = community_subs_count ?: -1,
            communityRules = community_rules ?: "",
            isCommunitySubscribed = community_subscribed ?: false,
            isCommunityStrict = community_is_nsfw ?: false,
            parentId = parent_story_id  ?: -1,
            )
    } ?: Post.EMPTY
