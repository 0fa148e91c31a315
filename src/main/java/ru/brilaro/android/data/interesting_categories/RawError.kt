/*
 * Error body with an optional message and numeric code, both nullable.
 */
package ru.brilaro.android.data.interesting_categories

data class RawError(
    val message: String?,
    val messageCode: Int?
)
