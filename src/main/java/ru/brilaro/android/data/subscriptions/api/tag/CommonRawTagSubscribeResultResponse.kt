/*
 * Pairs a tag subscribe result with an error value, and either may be null.
 */
package ru.brilaro.android.data.subscriptions.api.tag

import ru.brilaro.android.data.RawError

data class CommonRawTagSubscribeResultResponse(
    val response: RawTagSubscribeResultResponse?,
    val error: RawError?,
)
