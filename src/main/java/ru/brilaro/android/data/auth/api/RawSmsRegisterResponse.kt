/*
 * Wraps a nullable RawUserSmsRegisterResponse payload together with a nullable RawError.
 */
package ru.brilaro.android.data.auth.api

import androidx.compose.runtime.internal.StabilityInferred
import ru.brilaro.android.data.RawError

@StabilityInferred(parameters = 1)
data class RawSmsRegisterResponse(
    val response: RawUserSmsRegisterResponse?,
    val error: RawError?
)
