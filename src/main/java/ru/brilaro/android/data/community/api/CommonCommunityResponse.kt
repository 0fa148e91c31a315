/*
 * Wraps a RawCommunityResponse or a RawError; both fields are nullable.
 */
package ru.brilaro.android.data.community.api

import ru.brilaro.android.data.RawError

data class CommonCommunityResponse(
    val response: RawCommunityResponse?,
    val error: RawError?
)
