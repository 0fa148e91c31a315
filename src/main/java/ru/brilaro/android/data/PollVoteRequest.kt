/*
 * Carries a poll vote number and a mutable results list, plus a nested per-option Result type.
 */
package ru.brilaro.android.data

import com.google.gson.annotations.SerializedName

data class PollVoteRequest(
    val vote: Int,
    val results: MutableList<Any>,
) {

    data class Result(
        @SerializedName("option_id")
        val optionId: Int,
        val count: Int,
        val rate: Int
    )

}
