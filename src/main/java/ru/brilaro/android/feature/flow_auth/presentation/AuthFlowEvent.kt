package ru.brilaro.android.feature.flow_auth.presentation

import ru.brilaro.android.common.arch.presentation.ContentItem

/**
 * Событие для передачи что был запушен процесс авторизации
 */
sealed class AuthFlowEvent : ContentItem {

    /**
     * Sent by AuthFlowViewModel on Proceed when showRequirementLoginInfo is set.
     */
    object Started : AuthFlowEvent()
}
