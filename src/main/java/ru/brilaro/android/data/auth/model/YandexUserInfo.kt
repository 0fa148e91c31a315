/*
 * Holds a user's profile fields: login, id, client id and email are required, and both name parts
 * are nullable.
 */
package ru.brilaro.android.data.auth.model

data class YandexUserInfo(
    val login: String,
    val id: String,
    val clientId: String,
    val defaultEmail: String,
    val firstName: String?,
    val lastName: String?,
) {
    companion object {
        val EMPTY = YandexUserInfo("", "", "", "", "", "")
    }
}
