/*
 * Wraps a video upload reply: nullable video result and nullable error.
 */
package ru.brilaro.android.data.media.api

import ru.brilaro.android.data.RawError

data class CommonRawVideoResponse(
    val response: RawVideoResponse?,
    val error: RawError?,
)
