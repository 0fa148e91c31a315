/*
 * Models one post in raw form: fields mostly use snake_case names, and all but story_time and
 * community_link are nullable, so any other value may be absent. The body sits in a nested
 * RawPostData and a top comment in a RawComment.
 */
package ru.brilaro.android.data.post

import ru.brilaro.android.data.comment.RawComment

/**
 * Being a data class, equality, hashCode and copy cover every constructor property, so two posts
 * differing only in vote counts are unequal. Readers must null-check nearly every field.
 */
data class RawPost(
    val story_id: Int?,
    val story_digs: Int?,
    val story_pluses: Int?,
    val story_minuses: Int?,
    val story_title: String?,
    val story_data: RawPostData?,
    val story_time: Int,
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
    val community_link: String,
    val community_name: String?,
    val community_id: Int?,
    val og_url: String?,
    val og_title: String?,
    val og_image: String?,
    val og_desc: String?,
    val og_caption: String?,
    val is_hot_comments: Boolean?,
    val topComment: RawComment?,
    val has_author_comments: Boolean?,
    val new_comments_count: Int?
)
