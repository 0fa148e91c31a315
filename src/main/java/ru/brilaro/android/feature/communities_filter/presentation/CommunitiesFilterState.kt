/*
 * Holds the screen's current sort, selected tag strings and filter type. Parcelize lets it be
 * written to a Parcel, and default supplies the starting values.
 */
package ru.brilaro.android.feature.communities_filter.presentation

import kotlinx.parcelize.Parcelize
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.data.community.model.CommunityFilterType
import ru.brilaro.android.data.community.model.CommunitySort

@Parcelize
data class CommunitiesFilterState(
    val sort: CommunitySort,
    val tagList: List<String>,
    val filterType: CommunityFilterType
) : UIState {
    companion object {

        /**
         * Starting state for the view model: ACTUAL sort, ALL filter and no tags.
         */
        val default: CommunitiesFilterState = CommunitiesFilterState(
            sort = CommunitySort.ACTUAL,
            tagList = emptyList(),
            filterType = CommunityFilterType.ALL
        )
    }
}
