/*
 * Models the JSON-RPC reply to the social network migrate query, holding the protocol string, the
 * id, and a nullable error and result.
 */
package ru.brilaro.android.data.user.api

import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable
import ru.brilaro.android.data.RawError

@StabilityInferred(parameters = 1)
data class SocialNetworkMigrateJsonResponse(
    val jsonrpc: String,
    val id: String,
    val error: RawError?,
    val result: SocialNetworkMigrateResponse?
) : Serializable
