/*
 * Returns the given state for every change, so no change ever alters the url the state was created
 * with.
 */
package ru.brilaro.android.feature.youtube_details.presentation

import ru.brilaro.android.common.arch.presentation.Reducer

class YoutubeVideoDetailsReducer: Reducer<YoutubeVideoDetailsState, YoutubeVideoDetailsChange> {
    override fun reduce(state: YoutubeVideoDetailsState, change: YoutubeVideoDetailsChange): YoutubeVideoDetailsState {
        return state
    }

}
