/*
 * Applies changes to the media flow state. The typed reduce returns the given state unchanged for
 * every change, because its when has only an else branch.
 */
package ru.brilaro.android.feature.flow_media.presentation

import javax.inject.Inject

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.common.arch.presentation.Reducer
import ru.brilaro.android.common.arch.presentation.UIState

class MediaFlowReducer @Inject constructor(

) : Reducer<UIState, UiChange> {
    /**
     * Both arguments are cast first, so a state or change of another type throws
     * ClassCastException before any reducing happens.
     */
    override fun reduce(state: UIState, event: UiChange): UIState {
        return reduce(
            state = (state as MediaFlowState),
            change = event as BaseMediaFlowViewModel
        )
    }

    fun reduce(
        state: MediaFlowState,
        change: BaseMediaFlowViewModel
    ): MediaFlowState {
        return when (change) {
            else -> state
        }
    }
}
