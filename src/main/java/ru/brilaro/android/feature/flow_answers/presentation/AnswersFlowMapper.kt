/*
 * Turns the answers flow state into what the screen renders: a top bar built from the answers
 * title string, the current user info and two fixed true flags.
 */
package ru.brilaro.android.feature.flow_answers.presentation

import topbar.TopBarRenderModel
import ru.brilaro.android.R
import ru.brilaro.android.common.arch.presentation.UiMapper

class AnswersFlowMapper : UiMapper<AnswersFlowState, AnswersFlowPresentationModel> {

    override fun map(state: AnswersFlowState): AnswersFlowPresentationModel =
        AnswersFlowPresentationModel(
            TopBarRenderModel.create(
                R.string.answers,
                state.userInfo,
                true,
                true
            )
        )
}
