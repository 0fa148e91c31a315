/*
 * Holds the reply to a vote; either field may be null.
 */
package ru.brilaro.android.data.reaction

data class RawVoteResponse(
    val success: Boolean?,
    val display_rate_popup_timeout: Int?,
)
