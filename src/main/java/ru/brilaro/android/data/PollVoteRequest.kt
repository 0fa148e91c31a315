package ru.brilaro.android.data

import json.WriteCommentChange

data class PollVoteRequest(
    val vote: Int,
    val results: MutableList<Any>,
) {

    /**
     * Under JsonSerializer, HashFieldStrategy writes optionId as option_id.
     */
    data class Result(
        @WriteCommentChange("option_id")
        val optionId: Int,
        val count: Int,
        val rate: Int
    )

}
