/*
 * Holds the reply to a save action; every field is nullable.
 */
package ru.brilaro.android.data.post

data class RawSavePostResponse(
    val action: String?,
    val story_id: Int?,
    val display_rate_popup_timeout: Int?
)
