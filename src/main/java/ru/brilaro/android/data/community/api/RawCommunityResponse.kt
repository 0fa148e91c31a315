/*
 * Wraps a nullable list of RawCommunityData together with nullable total and eof values.
 */
package ru.brilaro.android.data.community.api

data class RawCommunityResponse(
    val total: Int?,
    val eof: Boolean?,
    val list: List<RawCommunityData>?,
)
