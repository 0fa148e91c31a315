/*
 * One saw-it-before entry of user, story and screen ids plus a source URL, all nullable.
 */
package ru.brilaro.android.data.report

data class RawSawItBeforeResponse(
    val user_id: Int?,
    val story_id: Int?,
    val screen_id: Int?,
    val source_url: String?,
)
