/*
 * Render model for the notes flow screen, holding only what the header view draws.
 */
package ru.brilaro.android.feature.flow_notes.presentation

import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.view.header.HeaderView

data class NotesFlowPresentationModel(
    val headerRenderModel: HeaderView.RenderModel
) : UiModel
