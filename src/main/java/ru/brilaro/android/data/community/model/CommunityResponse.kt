/*
 * Bundles a list of communities with a total count and an end-of-list flag.
 */
package ru.brilaro.android.data.community.model

data class CommunityResponse(
    val total: Int,
    val isEndOfList: Boolean,
    val communities: List<CommunityData>
)
