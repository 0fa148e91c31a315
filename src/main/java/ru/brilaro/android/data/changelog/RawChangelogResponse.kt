/*
 * Response body of the changelog call. changes is nullable, so callers must handle a missing
 * value.
 */
package ru.brilaro.android.data.changelog

data class RawChangelogResponse(
    val changes: String?
)
