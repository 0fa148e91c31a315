/*
 * Result payload that only reports whether the call succeeded.
 */
package ru.brilaro.android.data.interesting_categories

data class ResultResponse(
    val success: Boolean
)
