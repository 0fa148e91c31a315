package ru.brilaro.android.feature.flow_onboarding.presentation

import ru.brilaro.android.common.arch.presentation.ItemState

sealed class OnboardingFlowChange : ItemState {

    /**
     * Adding a subclass stops the reducer's exhaustive when from compiling until it is handled.
     */
    data class CurrentPageChanged(val curentPage: Int) : OnboardingFlowChange()
}
