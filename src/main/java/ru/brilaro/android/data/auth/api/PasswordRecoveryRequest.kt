/*
 * Carries the session id, confirmation code and password for a password recovery call.
 */
package ru.brilaro.android.data.auth.api

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class PasswordRecoveryRequest(
    val session_id: String,
    val confirm_code: String,
    val password: String,
)
