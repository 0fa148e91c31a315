/*
 * Maps a nullable save-post reply to ActionResult, or to ActionResult.EMPTY when the reply is
 * null.
 */
package ru.brilaro.android.data.post.api

import ru.brilaro.android.data.ActionResult

data class RawSavePostResponse(
    val action: String?,
    val story_id: Int?,
    val display_rate_popup_timeout: Int?
)

fun RawSavePostResponse?.toDomain(): ActionResult {
    return this?.let {
        // Absent numbers become -1, and the last two arguments record whether the timeout and
        // story_id were present.
        ActionResult(
            it.action.orEmpty(),
            it.story_id ?: -1,
            it.display_rate_popup_timeout ?: -1,
            it.display_rate_popup_timeout != null,
            it.story_id != null
        )
    } ?: ActionResult.EMPTY
}
