/*
 * Carries the single url that the GIF viewer's state mapper hands to the view layer.
 */
package ru.brilaro.android.feature.viewer_gif.presentation

import ru.brilaro.android.common.arch.presentation.UiModel

data class GifViewerPresentationModel(
  val url: String
) : UiModel
