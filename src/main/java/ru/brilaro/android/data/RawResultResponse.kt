/*
 * JSON-RPC reply envelope; success may arrive flat or under response.
 */
package ru.brilaro.android.data

data class RawResultResponse(
    val jsonrpc: String,
    val id: String,
    val success: Boolean?,
    val response: ResultResponse?,
    val error: RawError?,
)
