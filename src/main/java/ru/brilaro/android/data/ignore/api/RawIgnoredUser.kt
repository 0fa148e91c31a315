/*
 * Describes an ignored user: id, name, avatar, profile and approval flag, all nullable.
 */
package ru.brilaro.android.data.ignore.api

data class RawIgnoredUser(
    val id: Int?,
    val name: String?,
    val avatar: String?,
    val profile: String?,
    val is_approved: Boolean?
)
