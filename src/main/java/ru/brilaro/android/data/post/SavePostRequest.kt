/*
 * Carries a save action for one story by a user; only cat_id may be null, and every other field is
 * required.
 */
package ru.brilaro.android.data.post

import ru.brilaro.android.data.BrilaroRequest

data class SavePostRequest(
    override val id: String,
    override val token: String,
    override val hash: String,
    val user_id: Int,
    val story_id: Int,
    val action: String,
    val cat_id: Int?
) : BrilaroRequest()
