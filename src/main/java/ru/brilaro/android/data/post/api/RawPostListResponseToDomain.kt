@file:JvmName("RawPostListResponseKt")

package ru.brilaro.android.data.post.api

import ru.brilaro.android.data.post.model.PostListResponse

/**
 * Null input yields PostListResponse.EMPTY. Missing counts become 0, and a missing list becomes
 * empty.
 */
fun RawPostListResponse?.toDomain() =
    this?.let {
        PostListResponse(
            total = total_stories ?: 0,
            posts = data.orEmpty().map { it.toDomain() },
            hideVisitedStories = hide_visited_stories ?: false,
            hiddenStoriesCount = hidden_stories_count ?: 0,
            queryTime = query_time ?: "",
        )
    } ?: PostListResponse.EMPTY
