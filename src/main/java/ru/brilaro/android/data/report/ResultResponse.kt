/*
 * Result body of a create-report response, carrying only a success flag.
 */
package ru.brilaro.android.data.report

data class ResultResponse(
    val success: Boolean,
)
