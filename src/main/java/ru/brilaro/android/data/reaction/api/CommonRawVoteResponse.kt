/*
 * Vote reply envelope; ReactionRemoteSource checks error first, then maps response.
 */
package ru.brilaro.android.data.reaction.api

import ru.brilaro.android.data.RawError

data class CommonRawVoteResponse(
    val response: RawVoteResponse?,
    val error: RawError?
)
