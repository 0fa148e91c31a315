/*
 * Turns onboarding state into its presentation model by copying the current position. The generic
 * map casts its input, so any other UIState fails with ClassCastException.
 */
package ru.brilaro.android.feature.flow_onboarding.presentation

import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.common.arch.presentation.UiMapper

class OnboardingFlowMapper : UiMapper<UIState, UiModel> {

    override fun map(state: UIState): UiModel {
        return mapToViewState(state as OnboardingFlowState)
    }

    fun mapToViewState(state: OnboardingFlowState): OnboardingFlowPresentationModel {
        return OnboardingFlowPresentationModel(state.currentPosition)
    }
}
