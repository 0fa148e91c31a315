/*
 * Payload carrying only a nullable success flag from the server.
 */
package ru.brilaro.android.data

data class ResultResponse(
    val success: Boolean?
)
