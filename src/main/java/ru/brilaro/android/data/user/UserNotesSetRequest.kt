/*
 * Sends a note change, where user_id and note_user_id may be null but action and message are
 * required.
 */
package ru.brilaro.android.data.user

import ru.brilaro.android.data.BrilaroRequest

data class UserNotesSetRequest(
    override val id: String,
    override val token: String,
    override val hash: String,
    val user_id: Int?,
    val note_user_id: String?,
    val action: String,
    val message: String
) : BrilaroRequest()
