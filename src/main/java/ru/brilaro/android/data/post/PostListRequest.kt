/*
 * Carries the fields of a post-list request, overriding the id, token and hash that BrilaroRequest
 * declares.
 */
package ru.brilaro.android.data.post

import ru.brilaro.android.data.BrilaroRequest

/**
 * Only cmd and feed_date_to are non-null; every other filter may be left null.
 */
data class PostListRequest(
    override val id: String,
    override val token: String,
    override val hash: String,
    val cmd: String,
    val page: Int?,
    val user_id: Int?,
    val cid: Int?,
    val st: Int?,
    val subs_rating: Int?,
    val search: String?,
    val community_min_rating: String?,
    val community_name: String?,
    val community_feed: String?,
    val hide_visited_stories: Boolean?,
    val feed_date_from: String?,
    val feed_date_to: String,
) : BrilaroRequest()
