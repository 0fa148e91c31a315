package ru.brilaro.android.data.auth

import ru.brilaro.android.data.BrilaroRequest

/**
 * Регистрация пользователя
 */
data class UserRegisterRequest(
    override val id: String,
    override val token: String,
    override val hash: String,
    val user_name: String,
    val password: String,
    val email: String,
    val phone: String,
    val register_id: String,
    val confirm_code: String
) : BrilaroRequest()
