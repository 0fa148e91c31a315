/*
 * Describes the state edits that CommunitiesFilterReducer applies after the view model handles
 * actions or seeds input. DataChanged replaces all three fields at once, and each other change
 * touches one field.
 */
package ru.brilaro.android.feature.communities_filter.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.data.community.model.CommunityFilterType
import ru.brilaro.android.data.community.model.CommunitySort
import ru.brilaro.android.data.tags.model.Tag

sealed class CommunitiesFilterChange : UiChange {

    /**
     * Carries whole Tag objects, but the reducer keeps only each one's tag string.
     */
    data class AddTags(val tagList: List<Tag>) : CommunitiesFilterChange()

    data class RemoveTag(val tag: String) : CommunitiesFilterChange()

    data class SortChanged(val sort: CommunitySort) : CommunitiesFilterChange()

    data class FilterChanged(val filterType: CommunityFilterType) : CommunitiesFilterChange()

    data class DataChanged(
        val sort: CommunitySort,
        val tagList: List<String>,
        val filterType: CommunityFilterType
    ) : CommunitiesFilterChange()
}
