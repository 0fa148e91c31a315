/*
 * Request body for the story.load endpoint, which identifies the story and the user by required
 * integer ids.
 */
package ru.brilaro.android.data.post.api

data class EditPostRequest(
    val story_id: Int,
    val user_id: Int,
)
