/*
 * Gathers a post's title, tags, three Boolean flags and an ordered PostBlockRequest list; only
 * story_id, community and device_id are nullable.
 */
package ru.brilaro.android.data.post.api

data class CreatePostRequest(
    val story_id: Int?,
    val user_id: Int,
    val title: String,
    val tags: String,
    val is_adult: Boolean,
    val is_authors: Boolean,
    val is_community: Boolean,
    val community: Int?,
    val device_id: String?,
    val blocks: List<PostBlockRequest>
)
