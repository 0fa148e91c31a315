/*
 * JSON-RPC envelope for a donations status query; result and error are both nullable.
 */
package ru.brilaro.android.data.donates

import java.io.Serializable
import ru.brilaro.android.data.report.RawError

data class RawDonationsStatusGetJsonResponse(
    val jsonRpc: String,
    val id: String,
    val error: RawError?,
    val result: RawDonationsStatusGetResponse?
) : Serializable
