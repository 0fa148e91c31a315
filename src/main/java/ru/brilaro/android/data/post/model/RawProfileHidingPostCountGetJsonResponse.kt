/*
 * A JSON-RPC style envelope whose nullable error and result carry either a RawError or the
 * hide-count payload.
 */
package ru.brilaro.android.data.post.model

import java.io.Serializable

import ru.brilaro.android.data.RawError

data class RawProfileHidingPostCountGetJsonResponse(
    val jsonrpc: String,
    val id: String,
    val error: RawError?,
    val result: RawProfileHidingPostCountGetResponse?
) : Serializable
