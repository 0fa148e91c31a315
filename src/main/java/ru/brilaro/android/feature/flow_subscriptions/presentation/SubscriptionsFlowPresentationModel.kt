/*
 * Holds what the view draws: whether progress is shown and the header render data, built by
 * SubscriptionsFlowMapper.
 */
package ru.brilaro.android.feature.flow_subscriptions.presentation

import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.view.header.HeaderView

data class SubscriptionsFlowPresentationModel(val isProgressVisible: Boolean, val headerData: HeaderView.RenderModel) : UiModel
