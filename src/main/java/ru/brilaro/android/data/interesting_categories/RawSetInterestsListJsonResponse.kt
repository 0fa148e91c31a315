/*
 * Reply envelope for setting interests, carrying a result or this package's RawError.
 */
package ru.brilaro.android.data.interesting_categories

import java.io.Serializable

data class RawSetInterestsListJsonResponse(
    val jsonrpc: String,
    val id: String,
    val result: ResultResponse?,
    val error: RawError?
): Serializable
