/*
 * Holds one page of raw posts, all fields nullable; converted with defaults in
 * RawPostListResponseToDomain.kt.
 */
package ru.brilaro.android.data.post.api

data class RawPostListResponse(
    val total_stories: Int?,
    val data: List<RawPost>?,
    val hide_visited_stories: Boolean?,
    val hidden_stories_count: Int?,
    val query_time: String?
)
