/*
 * Models an unpin reply with the JSON-RPC version and id, where both the result and the error are
 * nullable.
 */
package ru.brilaro.android.data.story_pin

import java.io.Serializable

data class RawProfileStoryUnpinResponse(
    val jsonrpc: String,
    val id: String,
    val result: ResultResponseUnpin?,
    val error: RawErrorUnpin?
) : Serializable
