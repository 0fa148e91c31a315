/*
 * Raw SMS registration payload with an optional success flag and an optional send timeout.
 */
package ru.brilaro.android.data.auth.api

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class RawUserSmsRegisterResponse(
    val success: Boolean?,
    val send_timeout: Int?
)
