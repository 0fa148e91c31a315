/*
 * Recovery result holding an optional session id and an optional timeout, both nullable.
 */
package ru.brilaro.android.data.auth.api

import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable

@StabilityInferred(parameters = 1)
data class PasswordRecoveryResponse(
    val session_id: String?,
    val timeout: Int?
) : Serializable
