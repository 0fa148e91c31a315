/*
 * Maps a possibly null raw Yandex profile to YandexUserInfo, so callers always get a non-null
 * result.
 */
@file:JvmName("RawYandexUserInfoKt")

package ru.brilaro.android.data.auth.api

import ru.brilaro.android.data.auth.model.YandexUserInfo

fun RawYandexUserInfo?.toDomain(): YandexUserInfo {
    // A null receiver yields YandexUserInfo.EMPTY; otherwise each null field becomes an empty
    // string.
    return if (this == null) {
        YandexUserInfo.EMPTY
    } else {
        val login = login.orEmpty()
        val id = id.orEmpty()
        val clientId = client_id.orEmpty()
        val defaultEmail = default_email.orEmpty()
        val firstName = first_name.orEmpty()
        val lastName = last_name.orEmpty()

        YandexUserInfo(login, id, clientId, defaultEmail, firstName, lastName)
    }
}
