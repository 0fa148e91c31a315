/*
 * Holds what the communities flow screen renders, which is only the header's render model.
 */
package ru.brilaro.android.feature.flow_communities.presentation

import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.view.header.HeaderView

data class CommunitiesFlowPresentationModel(
        val headerRenderModel: HeaderView.RenderModel
) : UiModel
