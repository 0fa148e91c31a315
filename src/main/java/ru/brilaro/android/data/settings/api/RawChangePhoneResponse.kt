/*
 * Wraps a ChangePhoneResponse and a RawError; since both are nullable, either, both or neither may
 * be set.
 */
package ru.brilaro.android.data.settings.api

import ru.brilaro.android.data.RawError

data class RawChangePhoneResponse(
  val response: ChangePhoneResponse?,
  val error: RawError?
)
