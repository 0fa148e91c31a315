/*
 * Holds a JSON-RPC reply to a video info request, with a nullable error and a nullable result.
 */
package ru.brilaro.android.data.video.api

import java.io.Serializable

import ru.brilaro.android.data.RawJsonRpcError

data class VideoInfoGetJsonResponse(
    val jsonrpc: String,
    val id: String,
    val error: RawJsonRpcError?,
    val result: VideoInfoGetResponse?
) : Serializable
