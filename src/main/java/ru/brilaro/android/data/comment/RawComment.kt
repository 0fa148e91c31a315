/*
 * Holds one comment's values as a plain data class. Nearly every property is nullable, so readers
 * must handle absent values. The comment_desc property nests a RawCommentData holding the
 * comment's text and media.
 */
package ru.brilaro.android.data.comment

/**
 * Only comment_desc and is_own_story are non-null. Data class equality and copy cover all thirty
 * properties.
 */
data class RawComment(
    val comment_id: Int?,
    val parent_id : Int?,
    val comment_time : Int?,
    val comment_desc : RawCommentData,
    val comment_rating : Int?,
    val comment_pluses : Int?,
    val comment_minuses : Int?,
    val story_id : Int?,
    val story_url : String?,
    val story_title : String?,
    val can_edit : Boolean?,
    val can_vote : Boolean?,
    val can_reply : Boolean?,
    val curr_user_vote : Int?,
    val user_id : Int?,
    val user_name : String?,
    val user_gender : Int?,
    val user_profile_url : String?,
    val user_avatar_url : String?,
    val is_ignored_user : Boolean?,
    val is_hidden_comment : Boolean?,
    val is_unreaded : Boolean?,
    val is_comment_saved : Boolean?,
    val is_deleted : Boolean?,
    val is_user_community_moderator : Boolean?,
    val is_user_brilaro_team : Boolean?,
    val has_user_note : Boolean?,
    val is_official : Boolean?,
    val user_approve : String?,
    val is_own_story : Boolean
)
