/*
 * Retrofit interface that posts a VoteRequest body to the vote endpoint.
 */
package ru.brilaro.android.data.reaction.api

import retrofit2.http.Body
import retrofit2.http.POST

interface ReactionApi {

    @POST("/v1/vote.new")
    suspend fun vote(@Body request: VoteRequest): CommonRawVoteResponse
}
