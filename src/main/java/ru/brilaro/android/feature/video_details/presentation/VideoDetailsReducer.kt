/*
 * Applies changes to the video details state; since the only branch is else, every change returns
 * the incoming state instance untouched.
 */
package ru.brilaro.android.feature.video_details.presentation

import ru.brilaro.android.common.arch.presentation.Reducer

class VideoDetailsReducer : Reducer<VideoDetailsState, VideoDetailsChange> {

    override fun reduce(state: VideoDetailsState, change: VideoDetailsChange): VideoDetailsState {
        return when (change) {

            else -> state
        }
    }
}
