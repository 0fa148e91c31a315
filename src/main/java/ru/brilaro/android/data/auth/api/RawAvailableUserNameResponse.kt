/*
 * Wraps a nullable username-availability payload next to a nullable RawError, so either may be
 * absent.
 */
package ru.brilaro.android.data.auth.api

import androidx.compose.runtime.internal.StabilityInferred
import ru.brilaro.android.data.RawError

@StabilityInferred(parameters = 0)
data class RawAvailableUserNameResponse(
    val response: AvailableUserNameResponse?,
    val error: RawError?
)
