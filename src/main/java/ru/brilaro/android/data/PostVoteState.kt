/*
 * Models a post's poll state as either not voted or voted. Both states share the vote count, the
 * VoteInfo list, the voted item and the status-updated flag.
 */
package ru.brilaro.android.data

sealed class PostVoteState(
    val voteCount: Int,
    var vote: List<VoteInfo>?,
    var votedItem: Int?,
    val isStatusUpdated: Boolean,
) {
    /**
     * NotVoted also records whether the user is re-voting and whether results are shown.
     */
    class NotVoted(
        voteCount: Int,
        vote: List<VoteInfo>?,
        votedItem: Int?,
        isStatusUpdated: Boolean,
        val isReVoting: Boolean,
        val showResults: Boolean,
    ) : PostVoteState(voteCount, vote, votedItem, isStatusUpdated)

    class Voted(
        voteCount: Int,
        vote: List<VoteInfo>?,
        votedItem: Int?,
        isStatusUpdated: Boolean
    ) : PostVoteState(voteCount, vote, votedItem, isStatusUpdated)
}
