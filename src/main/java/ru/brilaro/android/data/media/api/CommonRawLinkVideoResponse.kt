/*
 * Wraps a video-preview reply: nullable link video info and nullable error.
 */
package ru.brilaro.android.data.media.api

import ru.brilaro.android.data.RawError

data class CommonRawLinkVideoResponse(
    val response: RawLinkVideoInfo?,
    val error: RawError?,
)
