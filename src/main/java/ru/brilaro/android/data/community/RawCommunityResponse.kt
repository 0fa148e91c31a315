/*
 * Wraps a list of RawCommunityData records with nullable total and eof values.
 */
package ru.brilaro.android.data.community

data class RawCommunityResponse (
    val total: Int?,
    val eof: Boolean?,
    val list: List<RawCommunityData>
)
