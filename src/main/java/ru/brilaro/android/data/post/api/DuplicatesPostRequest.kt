/*
 * Request body for the duplicates search endpoint; only the type field is required.
 */
package ru.brilaro.android.data.post.api

data class DuplicatesPostRequest(
    val story_id: Int?,
    val type: String,
    val body: String?,
    val url: String?,
    val fid: Int?,
)
