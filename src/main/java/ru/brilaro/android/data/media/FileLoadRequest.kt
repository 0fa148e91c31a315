/*
 * File load request with BrilaroRequest credentials plus user_id, a type, and an optional url or
 * uid.
 */
package ru.brilaro.android.data.media

import ru.brilaro.android.data.BrilaroRequest

data class FileLoadRequest(
    override val id: String,
    override val token: String,
    override val hash: String,
    val user_id: Int,
    val type: String,
    val url: String?,
    val uid: String?,
) : BrilaroRequest()
