/*
 * Pairs the tag subscriptions payload with an error value, and either may be null.
 */
package ru.brilaro.android.data.subscriptions.api.tag

import ru.brilaro.android.data.RawError

data class CommonRawTagSubscriptionsResponse(
    val response: RawTagSubscriptionsResponse?,
    val error: RawError?,
)
