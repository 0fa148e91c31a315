/*
 * Holds the one url that the image viewer screen renders.
 */
package ru.brilaro.android.feature.viewer_image.presentation

import ru.brilaro.android.common.arch.presentation.UiModel

data class ImageViewerPresentationModel(
    val url: String
) : UiModel
