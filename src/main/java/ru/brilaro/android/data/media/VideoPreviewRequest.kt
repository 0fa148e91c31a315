/*
 * Request carrying a video url with the id, token and hash overrides.
 */
package ru.brilaro.android.data.media

import ru.brilaro.android.data.BrilaroRequest

data class VideoPreviewRequest(
    override val id: String,
    override val token: String,
    override val hash: String,
    val url: String
) : BrilaroRequest()
