/*
 * Posts a VoteRequest body to the vote endpoint and emits one RawVoteResponse through a Single.
 */
package ru.brilaro.android.data.reaction

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface ReactionApi {
    @POST("/vote.new")
    fun vote(@Body value: VoteRequest): Single<RawVoteResponse>
}
