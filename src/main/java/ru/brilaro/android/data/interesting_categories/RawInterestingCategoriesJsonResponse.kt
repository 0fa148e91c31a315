package ru.brilaro.android.data.interesting_categories

/**
 * The error field uses ru.brilaro.android.data.RawError, not this package's RawError.
 */
data class RawInterestingCategoriesJsonResponse(
    val jsonRpc: String,
    val id: String,
    val error: ru.brilaro.android.data.RawError?,
    val result: RawInterestingCategoriesResponse?
)
