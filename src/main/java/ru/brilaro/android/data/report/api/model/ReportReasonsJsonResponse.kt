/*
 * Whole JSON-RPC reply to a reasons call: protocol version, id, an optional error and an optional
 * result.
 */
package ru.brilaro.android.data.report.api.model

import java.io.Serializable
import ru.brilaro.android.data.RawError

data class ReportReasonsJsonResponse (
        val jsonrpc: String,
        val id: String,
        val error: RawError?,
        val result: ReportReasonsDataResponse?
) : Serializable
