/*
 * Passes votes straight to ReactionRemoteSource and returns its ActionResult as is, so a server
 * error reaches callers as the ServerException the source throws.
 */
package ru.brilaro.android.data.reaction

import ru.brilaro.android.data.ActionResult
import ru.brilaro.android.data.reaction.model.ReactionType
import ru.brilaro.android.data.reaction.source.ReactionRemoteSource

class ReactionRepository(private val reactionRemoteSource: ReactionRemoteSource) {

    suspend fun vote(type: ReactionType, vote: Int, itemId: Int): ActionResult {
        return reactionRemoteSource.vote(type = type, vote = vote, itemId = itemId)
    }
}
