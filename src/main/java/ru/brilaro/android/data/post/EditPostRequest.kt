/*
 * Request body for PostApi.editPost, which names an existing story and a user by required ids.
 */
package ru.brilaro.android.data.post

import ru.brilaro.android.data.BrilaroRequest

data class EditPostRequest(
    override val id: String,
    override val token: String,
    override val hash: String,
    val story_id: Int,
    val user_id: Int
) : BrilaroRequest()
