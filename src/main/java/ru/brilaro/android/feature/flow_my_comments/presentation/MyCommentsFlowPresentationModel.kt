/*
 * Render data for the flow screen: just the header model built by the mapper.
 */
package ru.brilaro.android.feature.flow_my_comments.presentation

import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.view.header.HeaderView

data class MyCommentsFlowPresentationModel(
    val headerData: HeaderView.RenderModel
) : UiModel
