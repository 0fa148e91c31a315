package ru.brilaro.android.data.auth

import ru.brilaro.android.data.BrilaroRequest

/**
 * Авторизация через соцсеть
 */
data class UserSocialAuthRequest(
    override val id: String,
    override val token: String,
    override val hash: String,
    val type: String,
    val code: String,
    val verifier: String?
) : BrilaroRequest()
