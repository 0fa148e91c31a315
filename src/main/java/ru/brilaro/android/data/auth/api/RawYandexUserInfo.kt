package ru.brilaro.android.data.auth.api

data class RawYandexUserInfo(
    val login: String?,
    val id: String?,
    val client_id: String?,
    val default_email: String?,
    val first_name: String?,
    val last_name: String?
)
