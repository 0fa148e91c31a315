/*
 * Holds the sort, tag strings and filter type the screen renders, copied one to one from
 * CommunitiesFilterState by CommunitiesFilterMapper.
 */
package ru.brilaro.android.feature.communities_filter.presentation

import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.data.community.model.CommunityFilterType
import ru.brilaro.android.data.community.model.CommunitySort

data class CommunitiesFilterPresentationModel(
    val sort: CommunitySort,
    val tagList: List<String>,
    val filterType: CommunityFilterType
) : UiModel
