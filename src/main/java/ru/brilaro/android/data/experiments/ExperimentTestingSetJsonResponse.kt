/*
 * Holds a JSON-RPC reply to a testing set call, with a nullable error and a result declared
 * non-null, unlike the list replies.
 */
package ru.brilaro.android.data.experiments

import java.io.Serializable
import ru.brilaro.android.data.RawError
import ru.brilaro.android.model.ResultResponse

data class ExperimentTestingSetJsonResponse(
    val jsonrpc: String,
    val id: String,
    val error: RawError?,
    val result: ResultResponse
) : Serializable
