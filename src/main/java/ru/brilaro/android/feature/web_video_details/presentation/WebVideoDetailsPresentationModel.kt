/*
 * Holds the single url value that the web video details screen renders.
 */
package ru.brilaro.android.feature.web_video_details.presentation

import ru.brilaro.android.common.arch.presentation.UiModel

data class WebVideoDetailsPresentationModel(
    val url: String,
) : UiModel
