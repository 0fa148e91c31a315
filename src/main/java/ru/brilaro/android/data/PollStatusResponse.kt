/*
 * Wraps the poll status as a single Result under result.
 */
package ru.brilaro.android.data

class PollStatusResponse(
    val result: Result,
)
