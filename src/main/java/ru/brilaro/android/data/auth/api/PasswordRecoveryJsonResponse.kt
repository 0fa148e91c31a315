/*
 * Response envelope pairing a string id and jsonrpc value with either a nullable RawError or a
 * nullable PasswordRecoveryResponse result.
 */
package ru.brilaro.android.data.auth.api

import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable
import ru.brilaro.android.data.RawError

@StabilityInferred(parameters = 1)
data class PasswordRecoveryJsonResponse(
    val jsonrpc: String,
    val id: String,
    val error: RawError?,
    val result: PasswordRecoveryResponse?
) : Serializable
