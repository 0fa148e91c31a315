package ru.brilaro.android.data.auth

import ru.brilaro.android.data.BrilaroRequest

/**
 * Регистрация пользователя по СМС
 */
data class UserSmsRegisterRequest(
    override val id: String,
    override val token: String,
    override val hash: String,
    val register_id: String,
    val phone: String
) : BrilaroRequest()
