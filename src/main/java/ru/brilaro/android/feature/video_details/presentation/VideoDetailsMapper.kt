/*
 * Turns a video details state into the model the screen renders, copying only the title across
 * unchanged.
 */
package ru.brilaro.android.feature.video_details.presentation

import ru.brilaro.android.common.arch.presentation.UiMapper

class VideoDetailsMapper : UiMapper<VideoDetailsState, VideoDetailsPresentationModel> {
    override fun map(state: VideoDetailsState): VideoDetailsPresentationModel {
        return VideoDetailsPresentationModel(
            title = state.title
        )
    }
}
