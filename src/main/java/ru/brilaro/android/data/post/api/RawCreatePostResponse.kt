/*
 * Holds one nullable story_id, so readers must handle its absence.
 */
package ru.brilaro.android.data.post.api

data class RawCreatePostResponse(
    val story_id: Int?,
)
