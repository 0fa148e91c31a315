/*
 * Reducer for the image viewer that ignores every change and returns the state it was given.
 */
package ru.brilaro.android.feature.viewer_image.presentation

import javax.inject.Inject

import ru.brilaro.android.common.arch.presentation.Reducer

class ImageViewerReducer @Inject constructor() : Reducer<ImageViewerState, ImageViewerNavigationModule> {

    override fun reduce(
        state: ImageViewerState,
        change: ImageViewerNavigationModule
    ): ImageViewerState = state
}
