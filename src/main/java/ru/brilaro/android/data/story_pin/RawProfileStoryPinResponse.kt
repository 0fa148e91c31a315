/*
 * Models a pin reply with the JSON-RPC version and id, where both the result and the error are
 * nullable.
 */
package ru.brilaro.android.data.story_pin

import java.io.Serializable

data class RawProfileStoryPinResponse(
    val jsonrpc: String,
    val id: String,
    val result: ResultResponsePin?,
    val error: RawErrorPin?
) : Serializable
