/*
 * Envelope for the community subscribe reply; payload and error are each nullable when absent.
 */
package ru.brilaro.android.data.subscriptions.api.community

import androidx.compose.runtime.internal.StabilityInferred
import ru.brilaro.android.data.RawError

@StabilityInferred(parameters = 1)
data class CommonRawCommunitySubscribeResultResponse(
    val response: RawCommunitySubscribeResultResponse?,
    val error: RawError?
)
