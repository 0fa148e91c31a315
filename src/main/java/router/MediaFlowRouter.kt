package router

import ru.brilaro.android.common.view.video.VideoPlayerSource

/**
 * Router of the media viewer flow ([MediaFlowRouterImpl]) and of its viewer screens: the viewer
 * that fits the opened media, and leaving the flow.
 */
interface MediaFlowRouter {

    fun openGif(url: String)

    fun openImage(url: String)

    fun openInternalVideo(source: VideoPlayerSource)

    fun openWebPlayer(url: String)

    fun openYoutubeVideo(url: String)

    fun dismiss()
}
