/*
 * Phone-change response whose only field, the session id, may be null.
 */
package ru.brilaro.android.data.settings.api

data class ChangePhoneResponse(
    val session_id: String?
)
