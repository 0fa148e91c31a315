/*
 * Lists the user intents the filter screen hands to CommunitiesFilterViewModel.processAction.
 * Navigation requests carry no data, while tag removal, sort choice and filter choice carry the
 * picked value.
 */
package ru.brilaro.android.feature.communities_filter.presentation

import ru.brilaro.android.common.arch.presentation.UiAction
import ru.brilaro.android.data.community.model.CommunityFilterType
import ru.brilaro.android.data.community.model.CommunitySort

sealed class CommunitiesFilterAction : UiAction {

    object OpenTagSearch : CommunitiesFilterAction()

    object ApplyFilters : CommunitiesFilterAction()

    object CloseScreen : CommunitiesFilterAction()

    /**
     * The tag is compared by exact string against the stored tag list.
     */
    data class RemoveTagClick(val tag: String) : CommunitiesFilterAction()

    data class SortSelect(val sort: CommunitySort) : CommunitiesFilterAction()

    data class FilterSelect(val filter: CommunityFilterType) : CommunitiesFilterAction()
}
