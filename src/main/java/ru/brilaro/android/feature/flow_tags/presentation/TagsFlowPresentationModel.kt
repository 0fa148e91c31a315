/*
 * What the view renders: a progress flag and header data, produced by TagsFlowMapper from state.
 */
package ru.brilaro.android.feature.flow_tags.presentation

import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.view.header.HeaderView

internal data class TagsFlowPresentationModel(
    val isProgressVisible: Boolean,
    val headerData: HeaderView.RenderModel
) : UiModel
