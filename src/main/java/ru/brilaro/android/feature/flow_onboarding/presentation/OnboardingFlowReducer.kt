/*
 * Applies onboarding changes to state. reduce casts both arguments to the onboarding types, and
 * reduceState answers CurrentPageChanged with a copy holding the new page index, leaving the given
 * state unchanged.
 */
package ru.brilaro.android.feature.flow_onboarding.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.common.arch.presentation.Reducer
import ru.brilaro.android.common.arch.presentation.UIState

class OnboardingFlowReducer : Reducer<UIState, UiChange> {

    override fun reduce(state: UIState, change: UiChange): UIState {
        return reduceState(state as OnboardingFlowState, change as OnboardingFlowChange)
    }

    fun reduceState(state: OnboardingFlowState, change: OnboardingFlowChange): OnboardingFlowState {
        return when (change) {
            is OnboardingFlowChange.CurrentPageChanged -> state.withPosition(change.curentPage)
        }
    }
}
