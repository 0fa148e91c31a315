/*
 * Graph of MediaFlowFragment, built from the fragment and its MediaInputData. It injects the
 * fragment and gives out factories for the viewer screens' graphs: GIF, image, and three kinds of
 * video details.
 */
package mediaflow

import di.ImageViewerComponent
import di.YoutubeVideoDetailsComponent
import ru.brilaro.android.feature.flow_media.MediaFlowFragment
import ru.brilaro.android.feature.flow_media.MediaInputData
import ru.brilaro.android.feature.viewer_gif.di.GifViewerComponent
import ru.brilaro.android.feature.web_video_details.di.WebVideoDetailsComponent
import video.details.di.VideoDetailsComponent

interface MediaFlowComponent {
    fun inject(target: MediaFlowFragment)
    fun gifViewerComponentFactory(): GifViewerComponent.Factory
    fun imageViewerComponentFactory(): ImageViewerComponent.Factory
    fun videoDetailsComponentFactory(): VideoDetailsComponent.Factory
    fun webVideoDetailsComponentFactory(): WebVideoDetailsComponent.Factory
    fun youtubeVideoDetailsComponentFactory(): YoutubeVideoDetailsComponent.Factory

    interface Factory {
        fun create(target: MediaFlowFragment, inputData: MediaInputData): MediaFlowComponent
    }

    /**
     * Takes the same inputs as Factory.create, for code that reaches the graph through a provider
     * rather than the factory.
     */
    interface ComponentProvider {
        fun provideMediaFlowComponent(target: MediaFlowFragment, inputData: MediaInputData): MediaFlowComponent
    }
}
