/*
 * Request body with a post's title, tags, flags and content blocks; PostApi sends it to the
 * create, draft-save and preview endpoints.
 */
package ru.brilaro.android.data.post

import ru.brilaro.android.data.BrilaroRequest

data class CreatePostRequest(
    override val id: String,
    override val token: String,
    override val hash: String,
    val story_id: Int?,
    val user_id: Int,
    val title: String,
    val tags: String,
    val is_adult: Boolean,
    val is_authors: Boolean,
    val is_community: Boolean,
    val community: Int?,
    val device_id: String?,
    val blocks: List<PostBlock>
): BrilaroRequest()
