/*
 * Bundles user id, password, new phone number and action string, each one non-null.
 */
package ru.brilaro.android.data.settings.api

data class PhoneRequest(
  val user_id: Int,
  val password: String,
  val new_phone: String,
  val action: String
)
