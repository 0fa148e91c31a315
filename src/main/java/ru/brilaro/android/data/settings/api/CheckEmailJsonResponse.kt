/*
 * JSON-RPC envelope for an email check, where either the error or the result may be null.
 */
package ru.brilaro.android.data.settings.api

import java.io.Serializable

import ru.brilaro.android.data.RawError

data class CheckEmailJsonResponse(
    val jsonrpc: String,
    val id: String,
    val error: RawError?,
    val result: CheckEmailResponse?
) : Serializable
