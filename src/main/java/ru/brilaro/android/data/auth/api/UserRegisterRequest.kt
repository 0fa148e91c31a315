/*
 * Registration input, all nullable: credentials, contacts, and a register id with confirmation
 * code.
 */
package ru.brilaro.android.data.auth.api

data class UserRegisterRequest(
    val username: String?,
    val password: String?,
    val email: String?,
    val phone: String?,
    val register_id: String?,
    val confirm_code: String?
)
