/*
 * Holds a serializable error with a nullable message and code.
 */
package ru.brilaro.android.data

import java.io.Serializable

data class RawJsonRpcError(
    val message: String?,
    val code: Int?,
) : Serializable
