/*
 * Holds the two values the screen renders: progress visibility and title.
 */
package ru.brilaro.android.feature.flow_media.presentation

import ru.brilaro.android.common.arch.presentation.UiModel

data class MediaFlowPresentationModel(
    val isProgressVisible: Boolean,
    val title: String
) : UiModel
