/*
 * Holds only a success flag reported by an operation's result.
 */
package ru.brilaro.android.model

data class ResultResponse(
    val success: Boolean,
)
