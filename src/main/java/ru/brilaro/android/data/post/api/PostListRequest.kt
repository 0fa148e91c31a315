/*
 * Request body for the general feed: cmd is the only required field, and every paging, filter,
 * community and date-range option may be null.
 */
package ru.brilaro.android.data.post.api

data class PostListRequest(
    val cmd: String,
    val page: Int?,
    val user_id: Int?,
    val cid: Int?,
    val st: Int?,
    val search: String?,
    val community_min_rating: Int?,
    val community_name: String?,
    val community_feed: String?,
    val hide_visited_stories: Boolean?,
    val feed_date_from: String?,
    val feed_date_to: String?,
    val subs: Boolean?,
) {
}
