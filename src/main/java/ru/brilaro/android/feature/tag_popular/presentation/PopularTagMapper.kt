/*
 * Turns popular-tag screen state into the model the view renders, carrying over only the progress
 * flag.
 */
package ru.brilaro.android.feature.tag_popular.presentation

import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.common.arch.presentation.UiMapper

class PopularTagMapper : UiMapper<UIState, UiModel> {

    override fun map(state: UIState): UiModel {
        // The generic entry point casts without a check, so passing any other UIState type throws
        // ClassCastException.
        return toRenderModel(state as PopularTagState)
    }

    fun toRenderModel(state: PopularTagState): PopularTagPresentationModel {
        return PopularTagPresentationModel(
            isProgressVisible = state.isProgressVisible
        )
    }
}
