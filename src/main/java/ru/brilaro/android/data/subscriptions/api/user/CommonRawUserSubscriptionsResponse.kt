/*
 * Pairs an optional subscriptions-list payload with an optional error; either may be null.
 */
package ru.brilaro.android.data.subscriptions.api.user

import ru.brilaro.android.data.RawError

data class CommonRawUserSubscriptionsResponse(
    val response: RawUserSubscriptionsResponse?,
    val error: RawError?
)
