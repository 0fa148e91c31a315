/*
 * Render data for the view, produced by the mapper from state; headerData feeds the header view.
 */
package ru.brilaro.android.feature.flow_ignore.presentation

import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.view.header.HeaderView

data class IgnoreFlowPresentationModel(
    val isProgressVisible: Boolean,
    val headerData: HeaderView.RenderModel,
) : UiModel
