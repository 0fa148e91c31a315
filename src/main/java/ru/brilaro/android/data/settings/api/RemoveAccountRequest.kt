/*
 * Request body fields for account removal; each is nullable, so callers fill only what a
 * confirmation needs.
 */
package ru.brilaro.android.data.settings.api

data class RemoveAccountRequest(
    val user_id: Int?,
    val confirm_type: Int?,
    val confirm_code: Int?,
    val session_id: String?,
    val password: String?,
    val oauth_type: String?,
    val oauth_code: String?,
    val oauth_verifier: String?
)
