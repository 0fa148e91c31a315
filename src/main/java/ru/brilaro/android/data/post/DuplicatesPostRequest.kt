/*
 * Request body for PostApi.getDuplicates, giving a story, a block type and an optional body, url
 * or fid.
 */
package ru.brilaro.android.data.post

import ru.brilaro.android.data.BrilaroRequest

data class DuplicatesPostRequest(
    override val id: String,
    override val token: String,
    override val hash: String,
    val story_id: Int?,
    val type: String,
    val body: String?,
    val url:String?,
    val fid: Int?
) : BrilaroRequest()
