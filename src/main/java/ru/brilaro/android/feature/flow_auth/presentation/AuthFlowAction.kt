package ru.brilaro.android.feature.flow_auth.presentation

import ru.brilaro.android.common.arch.presentation.HeaderItem

/**
 * Only two actions: leave the flow or move on to auth.
 */
sealed class AuthFlowAction : HeaderItem {

    object Close : AuthFlowAction()
    object Proceed : AuthFlowAction()
}
