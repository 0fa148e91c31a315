/*
 * Requests posts similar to the story given by story_id; user_id may be null.
 */
package ru.brilaro.android.data.post

import ru.brilaro.android.data.BrilaroRequest

data class SimilarPostListRequest(
    override val id: String,
    override val token: String,
    override val hash: String,
    val story_id: Int,
    val user_id: Int?
): BrilaroRequest()
