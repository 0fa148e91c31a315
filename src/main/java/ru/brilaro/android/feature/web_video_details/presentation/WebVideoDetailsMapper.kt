/*
 * Turns a WebVideoDetailsState into the presentation model by copying its url across unchanged,
 * with nothing else derived.
 */
package ru.brilaro.android.feature.web_video_details.presentation

import ru.brilaro.android.common.arch.presentation.UiMapper

class WebVideoDetailsMapper : UiMapper<WebVideoDetailsState, WebVideoDetailsPresentationModel> {

    override fun map(state: WebVideoDetailsState): WebVideoDetailsPresentationModel {
        return WebVideoDetailsPresentationModel(
            url = state.url,
        )
    }
}
