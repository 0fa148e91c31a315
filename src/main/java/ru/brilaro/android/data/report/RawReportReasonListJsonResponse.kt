/*
 * JSON-RPC envelope for the report reason list; error and result are both nullable.
 */
package ru.brilaro.android.data.report

import ru.brilaro.android.model.report.RawReportReasonListResponse

data class RawReportReasonListJsonResponse(
    val jsonRpc: String,
    val id: String,
    val error: RawError?,
    val result: RawReportReasonListResponse?
)
