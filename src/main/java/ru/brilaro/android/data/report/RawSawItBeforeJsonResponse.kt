package ru.brilaro.android.data.report

/**
 * Result is a list, so null and empty can mean different things.
 */
data class RawSawItBeforeJsonResponse(
    val jsonRpc: String,
    val id: String,
    // Uses the shared error type, not this package's RawError
    val error: ru.brilaro.android.data.RawError?,
    val result: List<RawSawItBeforeResponse>?
)
