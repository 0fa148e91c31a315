/*
 * Turns a media flow state into its presentation model by copying the progress flag and title
 * unchanged. The generic override narrows its input and hands it to the typed overload.
 */
package ru.brilaro.android.feature.flow_media.presentation

import javax.inject.Inject

import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.common.arch.presentation.UiMapper

class MediaFlowMapper @Inject constructor(

) : UiMapper<UIState, UiModel> {
    override fun map(state: UIState): UiModel {
        // A state of any other type makes this cast throw ClassCastException.
        return map(state = state as MediaFlowState)
    }

    fun map(
        state: MediaFlowState,
    ): MediaFlowPresentationModel {
        return MediaFlowPresentationModel(
            isProgressVisible = state.isProgressVisible,
            title = state.title
        )
    }
}
