/*
 * Holds a story's id, title, url and new comment count, each nullable.
 */
package ru.brilaro.android.data.post

data class RawStoryInfo(
    val story_id: Int?,
    val story_title: String?,
    val story_url: String?,
    val new_comments_count: Int?
)
