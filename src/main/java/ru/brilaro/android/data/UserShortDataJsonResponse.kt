/*
 * Models a JSON-RPC style reply whose error and result are both nullable; the class implements
 * java.io.Serializable.
 */
package ru.brilaro.android.data

import java.io.Serializable

data class UserShortDataJsonResponse(
        val jsonrpc: String,
        val id: String,
        val error: RawError?,
        val result: RawUserShortDataResponse?
): Serializable
