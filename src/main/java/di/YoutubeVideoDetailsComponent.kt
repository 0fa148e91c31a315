/*
 * Injects YoutubeVideoDetailsFragment; a Factory or a ComponentProvider builds the component from
 * YoutubeVideoDetailsArgs, so the video's arguments must be at hand before the fragment can be
 * injected.
 */
package di

import ru.brilaro.android.feature.youtube_details.YoutubeVideoDetailsFragment
import ru.brilaro.android.feature.youtube_details.YoutubeVideoDetailsArgs

interface YoutubeVideoDetailsComponent {
    fun inject(target: YoutubeVideoDetailsFragment)

    interface Factory {
        fun create(inputData: YoutubeVideoDetailsArgs): YoutubeVideoDetailsComponent
    }

    interface ComponentProvider {
        fun provideYoutubeVideoDetailsComponent(inputData: YoutubeVideoDetailsArgs): YoutubeVideoDetailsComponent
    }
}
