/*
 * Maps auth flow state to view data, carrying over only the progress visibility flag.
 */
package ru.brilaro.android.feature.flow_auth.presentation

import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.common.arch.presentation.UiMapper

class AuthFlowMapper : UiMapper<UIState, UiModel> {

    /**
     * Other state types fail the cast with ClassCastException.
     */
    override fun map(state: UIState): UiModel = map(state as AuthFlowState)

    fun map(state: AuthFlowState): AuthFlowViewData = AuthFlowViewData(state.isProgressVisible)
}
