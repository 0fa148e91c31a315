/*
 * Builds the video details objects by hand, with each method constructing a new instance from its
 * arguments and caching nothing. The MediaSourceFactory returned by createPlayerDataSourceFactory
 * is what provideVideoMediaSource needs, so it has to be built first.
 */
package video.details.di

import android.content.Context
import androidx.media3.datasource.cache.CacheDataSource
import router.MediaFlowRouter
import videorouting.VideoRouterImpl
import ru.brilaro.android.common.exo_player.MediaSourceFactory
import ru.brilaro.android.common.view.video.VideoPlayerReducer
import ru.brilaro.android.common.view.video.VideoPresentationMapper
import ru.brilaro.android.feature.video_details.presentation.VideoDetailsMapper
import ru.brilaro.android.feature.video_details.presentation.VideoDetailsReducer

class VideoModule {

    fun createPlayerDataSourceFactory(
        cacheFactory: CacheDataSource.Factory,
        context: Context
    ): MediaSourceFactory {
        // The constructor takes the context first and then the cache factory, which is the reverse
        // of this method's parameter order.
        return MediaSourceFactory(context, cacheFactory)
    }

    fun provideVideoDetailsPresenter(): VideoDetailsReducer {
        return VideoDetailsReducer()
    }

    fun provideVideoDetailsViewModel(): VideoDetailsMapper {
        return VideoDetailsMapper()
    }

    fun provideVideoPlayerHelper(): VideoPlayerReducer {
        return VideoPlayerReducer()
    }

    fun provideVideoMediaSource(
        mediaSourceFactory: MediaSourceFactory
    ): VideoPresentationMapper {
        // The mapper holds the given factory, so every mapper built from one factory shares it.
        return VideoPresentationMapper(mediaSourceFactory)
    }

    /**
     * The router wraps the given parent and is returned as MediaFlowRouter.
     */
    fun provideVideoRouter(
        parentRouter: MediaFlowRouter
    ): MediaFlowRouter {
        // Callers only see the MediaFlowRouter interface, so they can use this router wherever the
        // parent router is used.
        return VideoRouterImpl(parentRouter)
    }
}
