/*
 * Envelope for rule removal replies, with an optional payload and optional error.
 */
package ru.brilaro.android.data.ignore.api

import ru.brilaro.android.data.RawError

data class CommonRawIgnoreRulesDeleteResponse(
    val response: RawIgnoreRulesDeleteResponse?,
    val error: RawError?,
)
