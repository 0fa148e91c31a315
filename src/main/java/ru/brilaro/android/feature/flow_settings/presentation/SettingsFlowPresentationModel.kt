/*
 * Data for drawing the settings flow screen, which holds only the header's render model.
 */
package ru.brilaro.android.feature.flow_settings.presentation

import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.view.header.HeaderView

data class SettingsFlowPresentationModel(
    val headerData: HeaderView.RenderModel
): UiModel
