/*
 * Changelog reply wrapper, where both the payload and the error are nullable.
 */
package ru.brilaro.android.data.changelog.api

import ru.brilaro.android.data.RawError

data class CommonRawChangelogResponse(
    val response: RawChangelogResponse?,
    val error: RawError?,
)
