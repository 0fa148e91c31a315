/*
 * Turns an image viewer state into its presentation model by copying the url across unchanged;
 * nothing else is derived.
 */
package ru.brilaro.android.feature.viewer_image.presentation

import javax.inject.Inject

import ru.brilaro.android.common.arch.presentation.UiMapper

class ImageViewerMapper @Inject constructor() : UiMapper<ImageViewerState, ImageViewerPresentationModel> {

    override fun map(state: ImageViewerState): ImageViewerPresentationModel =
        ImageViewerPresentationModel(
            url = state.url
        )
}
