/*
 * Envelope of a JSON-RPC donate story request reply: id, optional error and a result.
 */
package ru.brilaro.android.data.donates

import java.io.Serializable
import ru.brilaro.android.data.report.RawError

data class RawDonateStoryRequestJsonResponse(
    val jsonRpc: String,
    val id: String,
    val error: RawError?,
    val result: RawDonateStoryRequestResponse
) : Serializable
