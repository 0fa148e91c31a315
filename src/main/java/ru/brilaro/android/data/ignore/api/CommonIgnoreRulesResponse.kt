/*
 * Envelope returned by rule add, update and get calls; both fields nullable.
 */
package ru.brilaro.android.data.ignore.api

import ru.brilaro.android.data.RawError

data class CommonIgnoreRulesResponse(
    val response: RawIgnoreRulesResponse?,
    val error: RawError?,
)
