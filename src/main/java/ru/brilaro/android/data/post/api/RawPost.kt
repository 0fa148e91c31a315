package ru.brilaro.android.data.post.api

import ru.brilaro.android.data.comment.api.RawComment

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
