/*
 * Pairs a user id with a new password and a current password, which may be null.
 */
package ru.brilaro.android.data.settings.api

data class PasswordRequest(
  val user_id: Int,
  val password_new: String,
  val password_current: String?
)
