/*
 * Wraps a list of raw communities or a RawError; both nullable.
 */
package ru.brilaro.android.data.community.api

import ru.brilaro.android.data.RawError

data class CommonCommunityDataList(
    val response: List<RawCommunityData>?,
    val error: RawError?
)
