/*
 * Request that sends a user's FCM token along with the id, token and hash it overrides from
 * BrilaroRequest.
 */
package ru.brilaro.android.data.notification

import ru.brilaro.android.data.BrilaroRequest

data class UserFcmTokenRequest(
  override val id: String,
  override val token: String,
  override val hash: String,
  val user_id: Int,
  val fcm_token: String,
) : BrilaroRequest()
