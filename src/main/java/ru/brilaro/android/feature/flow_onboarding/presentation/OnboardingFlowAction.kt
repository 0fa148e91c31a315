/*
 * User inputs of the onboarding flow: a back press and the index of a newly selected page.
 */
package ru.brilaro.android.feature.flow_onboarding.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

sealed class OnboardingFlowAction : UiAction {
    data object BackClick : OnboardingFlowAction()
    data class PageSelected(val currentPage: Int) : OnboardingFlowAction()
}
