/*
 * Result of saving a comment, in which every field is nullable and may be absent.
 */
package ru.brilaro.android.data.comment

data class RawSaveCommentResponse(
    val action: String?,
    val comment_id: Int?,
    val display_rate_popup_timeout: Int?
)
