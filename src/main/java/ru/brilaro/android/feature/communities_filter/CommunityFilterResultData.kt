/*
 * Holds a tags string, a filter type and a sort: the input fields without the result key.
 */
package ru.brilaro.android.feature.communities_filter

import ru.brilaro.android.data.community.model.CommunityFilterType
import ru.brilaro.android.data.community.model.CommunitySort

data class CommunityFilterResultData(
    val tags: String,
    val filterType: CommunityFilterType,
    val sort: CommunitySort
)
