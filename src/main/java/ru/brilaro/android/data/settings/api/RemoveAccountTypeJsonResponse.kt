/*
 * Envelope for the remove-account-type reply, where either error or result may be null.
 */
package ru.brilaro.android.data.settings.api

import java.io.Serializable

import ru.brilaro.android.data.RawError

data class RemoveAccountTypeJsonResponse(
        val jsonrpc: String,
        val id: String,
        val error: RawError?,
        val result: RemoveAccountTypeResponse?
): Serializable
