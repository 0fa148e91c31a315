/*
 * Holds a JSON-RPC reply listing active experiments; the error and the result list may each be
 * null.
 */
package ru.brilaro.android.data.experiments

import java.io.Serializable
import ru.brilaro.android.data.RawError

data class ExperimentActiveGetJsonResponse(
    val jsonrpc: String,
    val id: String,
    val error: RawError?,
    val result: List<ExperimentModel>?
) : Serializable
