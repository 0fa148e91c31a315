/*
 * Request body that ReactionRemoteSource builds and ReactionApi.vote posts.
 */
package ru.brilaro.android.data.reaction.api

data class VoteRequest(
    val type: String,
    val vote: Int,
    val item_id: Int,
    val user_id: Int
)
