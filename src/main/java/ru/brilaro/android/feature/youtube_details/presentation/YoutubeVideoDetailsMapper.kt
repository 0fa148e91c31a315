package ru.brilaro.android.feature.youtube_details.presentation

import ru.brilaro.android.common.arch.presentation.UiMapper

/**
 * For example, "a/b/xyz" gives "xyz". A url without '/' maps whole, because lastIndexOf returns
 * -1.
 */
class YoutubeVideoDetailsMapper: UiMapper<YoutubeVideoDetailsState, YoutubeVideoDetailsPresentationModel> {
    // The video id is the part of the url after its last '/'
    override fun map(state: YoutubeVideoDetailsState) = YoutubeVideoDetailsPresentationModel(
        videoId = state.url.substring(state.url.lastIndexOf('/') + 1)
    )
}
