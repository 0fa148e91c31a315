/*
 * Holds a ban's date and reason, both kept as nullable strings.
 */
package ru.brilaro.android.data.user.api

data class RawBan(
    val date: String?,
    val reason: String?,
)
