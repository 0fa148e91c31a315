/*
 * Request body with a user id, a type, and an optional url and uid.
 */
package ru.brilaro.android.data.media.api

data class FileLoadRequest(
    val user_id: Int,
    val type: String,
    val url: String?,
    val uid: String?,
)
