/*
 * Payload of a community subscribe reply; either field arrives as null when missing.
 */
package ru.brilaro.android.data.subscriptions.api.community

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class RawCommunitySubscribeResultResponse(
    val action: String?,
    val success: Boolean?
)
