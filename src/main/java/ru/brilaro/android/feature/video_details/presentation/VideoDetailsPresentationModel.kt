/*
 * Holds what the video details screen displays: just its title string.
 */
package ru.brilaro.android.feature.video_details.presentation

import ru.brilaro.android.common.arch.presentation.UiModel

data class VideoDetailsPresentationModel(val title: String) : UiModel
