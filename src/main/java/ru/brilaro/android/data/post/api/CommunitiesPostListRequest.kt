/*
 * Bundles a nullable user id, minimum rating and page for a communities post list.
 */
package ru.brilaro.android.data.post.api

data class CommunitiesPostListRequest(
    val user_id: Int?,
    val min_rating: Int?,
    val page: Int?
)
