/*
 * Pairs a user-counters payload with an error; either field may be null.
 */
package ru.brilaro.android.data.user.api

import ru.brilaro.android.data.RawError

data class CommonRawUserCountersResponse(
    val response: RawUserCountersResponse?,
    val error: RawError?
)
