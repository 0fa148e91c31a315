/*
 * Describes a user by nullable id, name, avatar and profile fields.
 */
package ru.brilaro.android.data.ignore

data class RawIgnoredUser(
    val id: Int?,
    val name: String?,
    val avatar: String?,
    val profile: String?
)
