/*
 * Recommended-communities request body: user_id is required, tags may be null.
 */
package ru.brilaro.android.data.community.api

data class CommunitiesRecommendedRequest(
    val user_id: Int,
    val tags: String?
)
