/*
 * Wraps one VoteResult under the result field of a vote reply.
 */
package ru.brilaro.android.data

data class PollVoteResponse(
    val result: VoteResult
)
