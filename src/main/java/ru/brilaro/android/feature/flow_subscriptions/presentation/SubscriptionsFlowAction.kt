/*
 * Lists the user intents that SubscriptionsFlowViewModel.processAction turns into navigation calls
 * on its parent router.
 */
package ru.brilaro.android.feature.flow_subscriptions.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

sealed class SubscriptionsFlowAction : UiAction {
    object Dismiss : SubscriptionsFlowAction()
    object OpenAuth : SubscriptionsFlowAction()
    object OpenSettings : SubscriptionsFlowAction()
    object NavigateBack: SubscriptionsFlowAction()
    object Retry : SubscriptionsFlowAction()
}
