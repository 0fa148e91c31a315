/*
 * Turns CommunitiesFilterState into the presentation model by copying its sort, tag list and
 * filter type unchanged.
 */
package ru.brilaro.android.feature.communities_filter.presentation

import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.common.arch.presentation.UiMapper

class CommunitiesFilterMapper : UiMapper<UIState, UiModel> {

    override fun map(state: UIState): UiModel {
        // Any UIState other than CommunitiesFilterState makes this cast throw ClassCastException.
        return map(state as CommunitiesFilterState)
    }

    fun map(state: CommunitiesFilterState): CommunitiesFilterPresentationModel {
        return CommunitiesFilterPresentationModel(
            sort = state.sort,
            tagList = state.tagList,
            filterType = state.filterType
        )
    }
}
