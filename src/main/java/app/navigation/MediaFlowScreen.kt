/*
 * Builds the screens for viewing a post's media. MediaFlowScreen reads a PostBlockItem and, in
 * three separate when expressions, derives the media type, the URL and whether the video is an
 * internal file. It then adds the current mute setting and the post title before creating the flow
 * fragment. The nested screens each open one viewer (GIF, image, video, web video or YouTube) from
 * a single URL or, for plain video, a VideoPlayerSource.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import ru.brilaro.android.common.view.post.presentation.items.PostBlockItem
import ru.brilaro.android.common.view.video.VideoPlayerSource
import ru.brilaro.android.feature.flow_media.MediaFlowFragment
import ru.brilaro.android.feature.flow_media.MediaInputData
import ru.brilaro.android.feature.flow_media.MediaType
import ru.brilaro.android.feature.video_details.VideoDetailsFragment
import ru.brilaro.android.feature.viewer_gif.GifViewerFragment
import ru.brilaro.android.feature.viewer_gif.GifViewerInputData
import ru.brilaro.android.feature.viewer_image.ImageViewerArgs
import ru.brilaro.android.feature.viewer_image.ImageViewerFragment
import ru.brilaro.android.feature.web_video_details.WebVideoDetailsArgs
import ru.brilaro.android.feature.web_video_details.WebVideoDetailsFragment
import ru.brilaro.android.feature.youtube_details.YoutubeVideoDetailsArgs
import ru.brilaro.android.feature.youtube_details.YoutubeVideoDetailsFragment
import ru.brilaro.android.model.managers.Settings
import com.github.terrakok.cicerone.androidx.FragmentScreen

class MediaFlowScreen(
    private val postBlock: PostBlockItem,
    private val postTitle: String
) : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): Fragment {
        // Each when is used as a value and has no else branch, so it must cover every
        // PostBlockItem subtype; a new subtype would stop these expressions compiling until a
        // branch is added to all three.
        val type = when (postBlock) {
            is PostBlockItem.Image -> MediaType.Image
            is PostBlockItem.Media -> MediaType.Video
            is PostBlockItem.Text -> MediaType.Unknown
        }
        // Traced cases: an image block gives MediaType.Image with image.url, and a media block
        // gives MediaType.Video with videoUrl. A text block gives MediaType.Unknown with an empty
        // URL.
        val url = when (postBlock) {
            is PostBlockItem.Image -> postBlock.image.url
            is PostBlockItem.Media -> postBlock.videoUrl
            is PostBlockItem.Text -> ""
        }
        // The mute flag is read from the Settings singleton when the fragment is created, not when
        // the screen object is built, so a change made between the two is picked up.
        val muteOn = Settings.getInstance().isMuteOn
        // Only media blocks can be internal, through their isBrilaroFile flag; image and text
        // blocks are always false.
        val isInternalVideo = when (postBlock) {
            is PostBlockItem.Image -> false
            is PostBlockItem.Media -> postBlock.isBrilaroFile
            is PostBlockItem.Text -> false
        }
        // The five values go into MediaInputData by position: type, url, muteOn, isInternalVideo,
        // postTitle. The two Booleans sit next to each other, so swapping them would still
        // compile.
        return MediaFlowFragment.newInstance(
            MediaInputData(
                type,
                url,
                muteOn,
                isInternalVideo,
                postTitle
            )
        )
    }

    class GifViewerScreen(private val url: String) : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment {
            return GifViewerFragment.newInstance(GifViewerInputData(url))
        }
    }

    class ImageViewerScreen(private val url: String) : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment {
            return ImageViewerFragment.newInstance(ImageViewerArgs(url))
        }
    }

    class VideoDetailsScreen(private val source: VideoPlayerSource) : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment {
            // Unlike the other viewers, the source is passed straight to the fragment without an
            // args wrapper.
            return VideoDetailsFragment.newInstance(source)
        }
    }

    class WebVideoDetailsScreen(private val url: String) : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment {
            return WebVideoDetailsFragment.newInstance(WebVideoDetailsArgs(url))
        }
    }

    class YoutubeVideoDetailsScreen(private val url: String) : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment {
            return YoutubeVideoDetailsFragment.newInstance(YoutubeVideoDetailsArgs(url))
        }
    }
}
