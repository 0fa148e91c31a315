/*
 * Holds an OAuth type, id and name, each of them a nullable string.
 */
package ru.brilaro.android.data.settings.api

data class RawOauthModel(
  val type: String?,
  val oauth_id: String?,
  val oauth_name: String?
)
