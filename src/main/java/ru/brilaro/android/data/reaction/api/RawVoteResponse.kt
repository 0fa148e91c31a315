/*
 * Vote payload with nullable fields; a missing timeout means no popup.
 */
package ru.brilaro.android.data.reaction.api

data class RawVoteResponse(
    val success: Boolean?,
    val display_rate_popup_timeout: Int?
)
