/*
 * Wraps an upload reply: a nullable file result and a nullable error.
 */
package ru.brilaro.android.data.media.api

import ru.brilaro.android.data.RawError

data class CommonRawFileResponse(
    val response: RawFileResponse?,
    val error: RawError?,
)
