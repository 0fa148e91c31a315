/*
 * Injects ImageViewerFragment; a Factory or ComponentProvider builds the component from
 * ImageViewerArgs, so the viewer's arguments must be ready before injection happens.
 */
package di

import ru.brilaro.android.feature.viewer_image.ImageViewerArgs
import ru.brilaro.android.feature.viewer_image.ImageViewerFragment

interface ImageViewerComponent {
    fun inject(target: ImageViewerFragment)

    interface Factory {
        fun create(inputData: ImageViewerArgs): ImageViewerComponent
    }

    interface ComponentProvider {
        fun provideImageViewerComponent(inputData: ImageViewerArgs): ImageViewerComponent
    }
}
