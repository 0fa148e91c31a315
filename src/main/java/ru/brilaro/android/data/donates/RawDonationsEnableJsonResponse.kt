/*
 * JSON-RPC reply to enabling donations, where both result and error may be absent.
 */
package ru.brilaro.android.data.donates

import java.io.Serializable
import ru.brilaro.android.data.RawError
import ru.brilaro.android.model.ResultResponse

data class RawDonationsEnableJsonResponse(
    val jsonrpc: String,
    val id: String,
    val result: ResultResponse?,
    val error: RawError?
) : Serializable
