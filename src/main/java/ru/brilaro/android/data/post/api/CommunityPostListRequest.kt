/*
 * Bundles a nullable user id, name, feed type and page for a community post list.
 */
package ru.brilaro.android.data.post.api

data class CommunityPostListRequest(
    val user_id: Int?,
    val name: String?,
    val feed_type: String?,
    val page: Int?
)
