/*
 * Reducer for the web video details screen; every change is ignored and the incoming state is
 * returned as is.
 */
package ru.brilaro.android.feature.web_video_details.presentation

import ru.brilaro.android.common.arch.presentation.Reducer

class WebVideoDetailsReducer : Reducer<WebVideoDetailsState, WebVideoDetailsChange> {

    override fun reduce(state: WebVideoDetailsState, change: WebVideoDetailsChange): WebVideoDetailsState {
        return state
    }
}
