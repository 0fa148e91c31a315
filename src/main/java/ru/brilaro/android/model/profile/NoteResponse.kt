/*
 * Serializable holder pairing an action with a user id and note text.
 */
package ru.brilaro.android.model.profile

import java.io.Serializable

data class NoteResponse(
    val action: String,
    val note_user_id: Int,
    val note: String
) : Serializable
