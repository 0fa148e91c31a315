/*
 * Dependency component for the GIF viewer fragment; it is created from the GifViewerInputData
 * alone, and the fragment is passed only later, to inject.
 */
package ru.brilaro.android.feature.viewer_gif.di

import ru.brilaro.android.feature.viewer_gif.GifViewerFragment
import ru.brilaro.android.feature.viewer_gif.GifViewerInputData

interface GifViewerComponent {
    fun inject(target: GifViewerFragment)

    interface Factory {
        fun create(inputData: GifViewerInputData): GifViewerComponent
    }

    interface ComponentProvider {
        fun provideGifViewerComponent(inputData: GifViewerInputData): GifViewerComponent
    }
}
