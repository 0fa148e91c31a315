package ru.brilaro.android.data.reaction

import ld.k_2
import rf.o_2

interface ReactionApi {
    /**
     * Votes go to the "/vote.new" path, passing the whole VoteRequest as the value.
     */
    @o_2("/vote.new")
    fun vote(value: VoteRequest): k_2<RawVoteResponse>
}
