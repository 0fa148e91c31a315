/*
 * Result payload with nullable confirm_type and session_id, names also found in
 * RemoveAccountRequest.
 */
package ru.brilaro.android.data.settings.api

import java.io.Serializable

data class RemoveAccountTypeResponse(
    val confirm_type: Int?,
    val session_id: String?
): Serializable
