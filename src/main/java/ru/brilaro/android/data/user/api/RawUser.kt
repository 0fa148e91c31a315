/*
 * Carries one user's raw fields, including the is_approved flag, all of them nullable.
 */
package ru.brilaro.android.data.user.api

data class RawUser(
    val user_id: Int?,
    val user_name: String?,
    val user_avatar_url: String?,
    val user_profile_url: String?,
    val is_approved: Boolean?
)
