/*
 * Pairs a user-setting payload with an error; either field may be null.
 */
package ru.brilaro.android.data.user.api

import ru.brilaro.android.data.RawError

data class CommonRawUserSettingResponse(
    val response: RawUserSettingResponse?,
    val error: RawError?
)
