/*
 * Envelope for the community list reply; payload and error are each nullable when absent.
 */
package ru.brilaro.android.data.subscriptions.api.community

import androidx.compose.runtime.internal.StabilityInferred
import ru.brilaro.android.data.RawError

@StabilityInferred(parameters = 0)
data class CommonRawCommunitySubscriptionsResponse(
    val response: RawCommunitySubscriptionsResponse?,
    val error: RawError?
)
