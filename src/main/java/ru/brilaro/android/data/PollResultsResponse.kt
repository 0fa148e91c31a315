/*
 * Carries an optional list of VoteInfo entries as poll results.
 */
package ru.brilaro.android.data

class PollResultsResponse(
    val result: List<VoteInfo>?
)
