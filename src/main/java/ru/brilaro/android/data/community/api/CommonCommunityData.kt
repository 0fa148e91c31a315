/*
 * Wraps one raw community or a RawError; both fields are nullable.
 */
package ru.brilaro.android.data.community.api

import ru.brilaro.android.data.RawError

data class CommonCommunityData(
    val response: RawCommunityData?,
    val error: RawError?
)
