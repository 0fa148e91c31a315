/*
 * Reply to starting SMS registration; both fields are nullable, so check before use.
 */
package ru.brilaro.android.data.auth

data class RawUserSmsRegisterResponse(
        val success: Boolean?,
        val send_timeout: Int?
)
