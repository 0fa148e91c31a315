/*
 * Holds one user entry with an id, a name, avatar and profile URLs, and an approval flag, all
 * nullable.
 */
package ru.brilaro.android.data.user

data class RawUser(
    val user_id: Int?,
    val user_name: String?,
    val user_avatar_url: String?,
    val user_profile_url: String?,
    val is_approved: Boolean?
)
