/*
 * Picks the viewer screen that fits a media type and puts it into the media flow with
 * replaceScreen, so each viewer takes the place of the flow's current screen. dismiss goes back on
 * the main router, which leaves the whole flow rather than one viewer.
 */
package router

import app.navigation.MediaFlowScreen
import app.navigation.ScreenRouter
import ru.brilaro.android.common.view.video.VideoPlayerSource
import ru.brilaro.android.feature.main.router.MainRouter

/**
 * The media flow's router: the viewer becomes the flow's root screen (flowRouter); dismissing
 * leaves the flow through the main router.
 */
class MediaFlowRouterImpl(
    private val mainRouter: MainRouter,
    private val flowRouter: ScreenRouter,
) : MediaFlowRouter {

    override fun openGif(url: String) {
        flowRouter.replaceScreen(MediaFlowScreen.GifViewerScreen(url))
    }

    override fun openImage(url: String) {
        flowRouter.replaceScreen(MediaFlowScreen.ImageViewerScreen(url))
    }

    override fun openInternalVideo(source: VideoPlayerSource) {
        flowRouter.replaceScreen(MediaFlowScreen.VideoDetailsScreen(source))
    }

    /**
     * Web and YouTube videos use separate screens, both taking the raw url.
     */
    override fun openWebPlayer(url: String) {
        flowRouter.replaceScreen(MediaFlowScreen.WebVideoDetailsScreen(url))
    }

    override fun openYoutubeVideo(url: String) {
        flowRouter.replaceScreen(MediaFlowScreen.YoutubeVideoDetailsScreen(url))
    }

    override fun dismiss() {
        mainRouter.goBack()
    }
}
