/*
 * Pairs a required story_id with an optional user_id for a similar-posts query.
 */
package ru.brilaro.android.data.post.api

data class SimilarPostListRequest(

    val story_id: Int,

    val user_id: Int?
)
