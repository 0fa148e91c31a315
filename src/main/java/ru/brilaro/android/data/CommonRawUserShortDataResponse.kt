/*
 * Wraps a raw user short-data response and an error, both of them nullable.
 */
package ru.brilaro.android.data

data class CommonRawUserShortDataResponse(
        val response: RawUserShortDataResponse?,
        val error: RawError?
)
