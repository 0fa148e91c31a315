/*
 * Maps AnswersListState to a presentation model of two flags. The first is true only for
 * LoadState.Load and the second only for LoadState.Refresh, so None yields false, false.
 */
package ru.brilaro.android.feature.answers_list.presentation

import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.arch.presentation.LoadState
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.common.arch.presentation.UiMapper

class AnswersListViewStateMapper : UiMapper<UIState, UiModel> {

    override fun map(state: UIState): UiModel = map(state as AnswersListState)

    fun map(state: AnswersListState) = AnswersListPresentationModel(
        state.loadProgress == LoadState.Load,
        state.loadProgress == LoadState.Refresh
    )

}
