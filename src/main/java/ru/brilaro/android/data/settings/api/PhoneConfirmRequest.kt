/*
 * Bundles a confirmation code with its session id, user id and action, all required.
 */
package ru.brilaro.android.data.settings.api

data class PhoneConfirmRequest(
  val user_id: Int,
  val confirm_code: String,
  val session_id: String,
  val action: String
)
