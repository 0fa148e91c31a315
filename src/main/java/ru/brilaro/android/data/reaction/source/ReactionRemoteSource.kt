/*
 * Sends one vote with the stored user id and turns the reply into an ActionResult or a
 * ServerException.
 */
package ru.brilaro.android.data.reaction.source

import ru.brilaro.android.data.ActionResult
import ru.brilaro.android.data.AuthStorage
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.data.reaction.api.VoteRequest
import ru.brilaro.android.data.reaction.api.ReactionApi
import ru.brilaro.android.data.reaction.api.toDomain
import ru.brilaro.android.data.reaction.model.ReactionType

class ReactionRemoteSource(private val api: ReactionApi, private val authStorage: AuthStorage) {

    suspend fun vote(type: ReactionType, vote: Int, itemId: Int): ActionResult {
        val request = VoteRequest(
            type = type.type,
            vote = vote,
            item_id = itemId,
            user_id = authStorage.getUserId()
        )

        val response = api.vote(request)
        // The error is checked before the payload, so a reply carrying both throws; a missing
        // message becomes empty and a missing code -1.
        if (response.error != null) {
            throw ServerException(
                message = response.error.message.orEmpty(),
                code = response.error.message_code ?: -1
            )
        }

        // A reply with neither error nor payload returns ActionResult.EMPTY rather than throwing.
        return response.response.toDomain()
    }
}
