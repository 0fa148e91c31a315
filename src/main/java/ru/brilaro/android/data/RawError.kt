/*
 * Holds a serializable error with a nullable message and message code.
 */
package ru.brilaro.android.data

import java.io.Serializable

data class RawError(
    val message: String?,
    val message_code: Int?
) : Serializable
