/*
 * Wraps a nullable PasswordRecoveryResponse alongside a nullable RawError, so either may be
 * absent.
 */
package ru.brilaro.android.data.auth.api

import androidx.compose.runtime.internal.StabilityInferred
import ru.brilaro.android.data.RawError

@StabilityInferred(parameters = 1)
data class RawPasswordRecoveryResponse(
    val response: PasswordRecoveryResponse?,
    val error: RawError?
)
