/*
 * JSON-RPC reply envelope for a share call, where either result or error may be null.
 */
package ru.brilaro.android.data.post_share

import java.io.Serializable
import ru.brilaro.android.data.report.RawError

data class ShareStoryIdJsonResponse(
    val jsonrpc: String,
    val id: String,
    val result: ShareStoryIdResponse?,
    val error: RawError?,
) : Serializable
