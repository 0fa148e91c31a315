/*
 * Input for the communities filter screen: a result key, a tags string, and the chosen type and
 * sort.
 */
package ru.brilaro.android.feature.communities_filter

import ru.brilaro.android.data.community.model.CommunityFilterType
import ru.brilaro.android.data.community.model.CommunitySort

data class CommunityFilterInputData(
    val resultKey: String,
    val tags: String,
    val filterType: CommunityFilterType,
    val sort: CommunitySort
)
