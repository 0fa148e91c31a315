/*
 * JSON-RPC envelope for creating a report; result and error are both nullable.
 */
package ru.brilaro.android.data.report

import java.io.Serializable

data class CreateReportJsonResponse(
    val jsonrpc: String,
    val id: String,
    val result: ResultResponse?,
    val error: RawError?
) : Serializable
