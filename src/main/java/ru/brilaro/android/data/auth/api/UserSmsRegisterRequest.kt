/*
 * Holds the register id and phone number for an SMS registration request.
 */
package ru.brilaro.android.data.auth.api

data class UserSmsRegisterRequest(
    val register_id: String,
    val phone: String
)
