package ru.brilaro.android.data.auth

import ru.brilaro.android.data.BrilaroRequest

/**
 * Регистрация через соцсеть
 */
data class UserSocialRegisterRequest(
    override val id: String,
    override val token: String,
    override val hash: String,
    val type: String,
    val code: String,
    val verifier: String?,
    val email: String
) : BrilaroRequest()
