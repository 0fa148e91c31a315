/*
 * Request pairing a user_id with a video Uri, plus inherited id, token, hash.
 */
package ru.brilaro.android.data.media

import android.net.Uri

import ru.brilaro.android.data.BrilaroRequest

data class VideoLoadRequest(
    override val id: String,
    override val token: String,
    override val hash: String,
    val user_id: Int,
    val video: Uri
) : BrilaroRequest()
