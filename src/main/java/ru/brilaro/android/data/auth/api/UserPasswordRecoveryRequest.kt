/*
 * Password recovery input: optional email or phone plus an optional Telegram flag.
 */
package ru.brilaro.android.data.auth.api

data class UserPasswordRecoveryRequest(
    val email: String?,
    val phone: String?,
    val use_telegram: Boolean?
)
