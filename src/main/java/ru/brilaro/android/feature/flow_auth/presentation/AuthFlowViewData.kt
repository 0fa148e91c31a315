package ru.brilaro.android.feature.flow_auth.presentation

import ru.brilaro.android.common.arch.presentation.UiModel

/**
 * What the auth flow's host view shows: only whether progress is visible.
 */
data class AuthFlowViewData(val isProgressVisible: Boolean) : UiModel
