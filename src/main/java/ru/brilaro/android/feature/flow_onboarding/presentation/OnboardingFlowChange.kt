/*
 * The only state change in the onboarding flow is a new current page index.
 */
package ru.brilaro.android.feature.flow_onboarding.presentation

import ru.brilaro.android.common.arch.presentation.UiChange

sealed class OnboardingFlowChange : UiChange {

    data class CurrentPageChanged(val curentPage: Int) : OnboardingFlowChange()
}
