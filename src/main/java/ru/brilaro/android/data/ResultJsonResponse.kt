package ru.brilaro.android.data

/**
 * Same envelope as RawResultResponse, but the payload sits under result and errors use
 * RawJsonRpcError.
 */
data class ResultJsonResponse(
    val jsonrpc: String,
    val id: String,
    val result: ResultResponse?,
    val error: RawJsonRpcError?,
)
