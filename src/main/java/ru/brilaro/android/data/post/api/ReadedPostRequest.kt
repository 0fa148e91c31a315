/*
 * Request body pairing a user_id with a map from Int keys to PostUserBehavior.
 */
package ru.brilaro.android.data.post.api

data class ReadedPostRequest(
    val user_id: Int,
    val data: HashMap<Int, PostUserBehavior>
)
