/*
 * Holds the nullable story_id of a create-post reply as an immutable value.
 */
package ru.brilaro.android.data.post

data class RawCreatePostResponse(
    val story_id: Int?,
)
