/*
 * Holds vote results, the current vote and the voter count; every field may be null.
 */
package ru.brilaro.android.data

class Result {
    val results: List<VoteInfo>?
    val vote: Int?
    val count_voters: Int?

    constructor(results: List<VoteInfo>?, vote: Int?, count_voters: Int?) {
        this.results = results
        this.vote = vote
        this.count_voters = count_voters
    }
}
